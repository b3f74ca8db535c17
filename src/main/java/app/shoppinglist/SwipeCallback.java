/*
 * Routes ItemTouchHelper gestures on a RecyclerView to a SwipeListener. getMovementFlags lets a
 * row be dragged only while it is an expanded Expandable, and swiped only while it is a selected
 * Selectable. During a swipe, onChildDraw paints a coloured strip and an edit or delete icon
 * behind the moving row. The other overrides pass selection, drop checks, moves, finished swipes
 * and release on to the listener.
 */
package app.shoppinglist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.shopping.views.Expandable;
import app.shopping.views.Selectable;

import pl.obsalix.obretor.R;

public final class SwipeCallback extends ItemTouchHelper.Callback {

	/**
	 * Receives every gesture outcome; positions come from getAdapterPosition and can be
	 * RecyclerView.NO_POSITION when a row has no known position.
	 */
	public interface SwipeListener {

		void onItemSwiped(RecyclerView.ViewHolder viewHolder, int adapterPosition, int swipeDirection);

		void onItemMoved(int fromPosition, int toPosition);

		void onItemCleared(RecyclerView.ViewHolder viewHolder);

		void onItemSelected(int adapterPosition, RecyclerView.ViewHolder viewHolder);

		boolean canDropOver(int position);
	}

	public final SwipeListener listener;
	public final Drawable deleteIcon;
	public final Drawable editIcon;
	/**
	 * Adapter position of the last holder that started a swipe or drag; it keeps that value after
	 * the gesture ends.
	 */
	public int selectedPosition;
	public final Context context;

	public SwipeCallback(Context context, SwipeListener listener) {
		this.context = context;
		this.listener = listener;
		Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_sl_delete);
		// mutate gives each icon its own drawable state, so changes made here don't reach other
		// drawables loaded from the same resource; a missing resource leaves the icon null and
		// onChildDraw skips it.
		deleteIcon = icon != null ? icon.mutate() : null;
		Drawable editIcon = ContextCompat.getDrawable(context, R.drawable.ic_sl_edit);
		this.editIcon = editIcon != null ? editIcon.mutate() : null;
	}

	@Override
	public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// super runs first so ItemTouchHelper resets the row's translation before the listener
		// sees the released holder.
		super.clearView(recyclerView, viewHolder);
		listener.onItemCleared(viewHolder);
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// up | down
		int dragFlags = viewHolder instanceof Expandable && ((Expandable) viewHolder).isExpanded() ?
			ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
		// left | right
		int swipeFlags = viewHolder instanceof Selectable && ((Selectable) viewHolder).isSelected() ?
			ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
		// drag flags in the top byte, swipe flags in the middle byte, both in the idle byte
		return dragFlags << 16 | (swipeFlags << 8 | (swipeFlags | dragFlags) << 0);
	}

	@Override
	public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
			float dY, int actionState, boolean isCurrentlyActive) {
		// super translates the row by dX; this canvas is drawn beneath the rows, so only the strip
		// the moving row uncovers shows the background.
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		// swiping
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			View itemView = viewHolder.itemView;
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Positive dX is a swipe to the right and gets the edit colour; zero or negative dX
			// gets the delete colour.
			if (dX > 0) {
				mPaint.setColor(ContextCompat.getColor(context, R.color.shoppingListEditSwipeBackground));
			} else {
				mPaint.setColor(ContextCompat.getColor(context, R.color.shoppingListDeleteSwipeBackground));
			}
			RectF background = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
			c.drawRect(background, mPaint);
			// 26 dp in pixels from the system display density; for example, density 2.0 gives 52
			// px, and the cast drops any fraction.
			int iconMargin = (int) (26 * Resources.getSystem().getDisplayMetrics().density);
			if (dX > 0) {
				if (editIcon != null) {
					// The left edge is the absolute x = iconMargin, not offset by
					// itemView.getLeft(); the width is the icon's minimum width, but the height
					// stretches to the row, e.g. a row spanning 100..300 with a 52 px margin gives
					// 152..248.
					editIcon.setBounds(new Rect(iconMargin, itemView.getTop() + iconMargin, editIcon.getMinimumWidth() + iconMargin,
						itemView.getBottom() - iconMargin));
					editIcon.draw(c);
				}
			} else {
				if (deleteIcon != null) {
					// Mirrors the edit icon against the row's right edge.
					deleteIcon.setBounds(new Rect(itemView.getRight() - deleteIcon.getMinimumWidth() - iconMargin,
						itemView.getTop() + iconMargin, itemView.getRight() - iconMargin, itemView.getBottom() - iconMargin));
					deleteIcon.draw(c);
				}
			}
		}
	}

	@Override
	public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// not idle
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
			selectedPosition = viewHolder.getAdapterPosition();
			listener.onItemSelected(viewHolder.getAdapterPosition(), viewHolder);
		}
	}

	@Override
	public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
		// Only the target's adapter position reaches the listener; the dragged holder is not
		// consulted.
		return listener.canDropOver(target.getAdapterPosition());
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		// Returning true tells ItemTouchHelper the row now sits at the target position, so the
		// listener is relied on to reorder the adapter data to match.
		return true;
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// left or right
		if (direction == ItemTouchHelper.LEFT || direction == ItemTouchHelper.RIGHT) {
			listener.onItemSwiped(viewHolder, viewHolder.getAdapterPosition(), direction);
		}
	}
}
