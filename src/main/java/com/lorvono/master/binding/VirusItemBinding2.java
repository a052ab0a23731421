/*
 * Binds a virus list card to a VirusEntity and shows the entity's app name in the name text.
 * setEntity stores the entity, sets dirty bit 0 and requests a rebind. executeBindings then reads
 * the name and writes it to the text view. The constructor maps the card, icon, progress bar,
 * uninstall button and name view once, and sets bit 1 so the first pass fills the text. The dirty
 * flags are shared between callers and the binding pass, so every access holds the object's lock.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.master.entity.VirusEntity;
import com.kean.supercleaner.R;

public class VirusItemBinding2 extends VirusItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The name text view is not listed, so mapBindings finds it in slot 1 by its binding tag.
        // The root card is in slot 0.
        viewIdMap.put(R.id.app_icon, 2);
        viewIdMap.put(R.id.progress_bar, 3);
        viewIdMap.put(R.id.uninstall, 4);
    }

    /**
     * Bit 0 means the entity changed and bit 1 means invalidateAll ran. Both are tested together
     * with the mask 3.
     */
    private long dirtyFlags = -1L;

    private final CardView cardView;

    public VirusItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 5 holds the card, the name view and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private VirusItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[3]
            , (ImageButton) bindings[4]
            , (TextView) bindings[1]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // The name view's tag is cleared once it has been mapped, just like the root's.
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setEntity(VirusEntity entity) {
        this.virus = entity;
        synchronized(this) {
            // If bit 1 is already pending, the flags become 3. The next pass sees a nonzero mask
            // either way and rewrites the name.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under one lock. An entity set during this pass then
            // adds a new bit for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String virusAppName = null;
        VirusEntity virus = this.virus;

        if ((dirtyFlags & 0x3L) != 0) {
            if (virus != null) {
                // A null entity leaves virusAppName null, so the text is cleared rather than left
                // showing the previous card's name.
                virusAppName = virus.getAppName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The binding adapter sets the text only when it differs from what the view already
            // shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, virusAppName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 29 is accepted, and it routes to setEntity. Any other id returns false.
        if (29 == variableId) {
            setEntity((VirusEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
