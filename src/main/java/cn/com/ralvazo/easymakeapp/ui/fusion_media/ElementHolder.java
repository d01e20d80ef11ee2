/*
 * Base grid row holder; each subclass fills its view from an Element in onBind.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ElementHolder extends RecyclerView.ViewHolder {

    public ElementHolder(View itemView) {
        super(itemView);
    }
    public abstract void onBind(Element item);
}
