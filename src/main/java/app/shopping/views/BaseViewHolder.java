/*
 * Abstract RecyclerView holder base that reports every item as neither selected nor expanded until
 * a subclass overrides these checks.
 */
package app.shopping.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements Expandable, Selectable {

	public BaseViewHolder(View view) {
		super(view);
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public boolean isExpanded() {
		return false;
	}
}
