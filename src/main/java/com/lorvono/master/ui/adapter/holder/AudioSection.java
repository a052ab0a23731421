/*
 * Section entry for audio lists, either a header or an AudioBean entry, with a checked flag that
 * starts false and changes only through setChecked.
 */
package com.lorvono.master.ui.adapter.holder;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lorvono.master.bean.AudioBean;

/*
----------AudioSection-----------
Checkable section entry for audio lists
*/
public class AudioSection extends SectionEntity<AudioBean> {
    private boolean checked;

    public AudioSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
