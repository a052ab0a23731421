/*
 * Section entry for app lists, either a header row or an AppInfo entry, with a checked flag. The
 * two-argument constructor leaves the flag false and the three-argument one sets it.
 */
package com.lorvono.master.ui.adapter.holder;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lorvono.master.bean.AppInfo;

/*
----------AppSection-----------
Checkable section entry for app lists
*/
public class AppSection extends SectionEntity<AppInfo> {
    private boolean checked;

    public AppSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AppSection(boolean isHeader, String header, boolean checked) {
        super(isHeader, header);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
