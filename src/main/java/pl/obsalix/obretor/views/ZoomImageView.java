/*
 * Each touch goes first to the scale detector and then to the gesture detector. Their callbacks
 * change drawMatrix by scaling (zoomBy) or translating it, and applyMatrix pushes it to the view.
 * fitImage rebuilds the matrix and sets zoom back to 1 whenever the drawable or size changes,
 * refresh runs, or zoom returns to 1. animateZoom drives zoomBy frame by frame and runs
 * pendingPagesSetup when it ends.
 */
package pl.obsalix.obretor.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Page image that fits its drawable into the view and can be zoomed (pinch, double tap) and dragged.
 * drawMatrix maps image coordinates to view coordinates; subclasses draw their overlays through it.
 * Taps go to the OnDoubleTapListener, a long press (in image coordinates) to the
 * LongClickActionListener.
 */
public class ZoomImageView extends AppCompatImageView {
    /**
     * DRAG is set by a zoomed-in scroll, ZOOM during a pinch and ANIMATE_ZOOM during animateZoom.
     * Each state goes back to NONE on touch up or cancel, at scale end and at animation end
     * respectively.
     */
    public enum State { NONE, DRAG, ZOOM, ANIMATE_ZOOM }

    /**
     * zoomBy clamps zoom to the range 1 to MAX_ZOOM, relative to the fitted image.
     */
    public static final float MAX_ZOOM = 4f;
    public static final float DOUBLE_TAP_ZOOM = 2.5f;

    public final Matrix drawMatrix = new Matrix();
    public State state = State.NONE;
    /**
     * Kept in step with drawMatrix by zoomBy and set back to 1 by fitImage.
     */
    public float zoom = 1f;
    public boolean pageVisible;
    public boolean dragging;
    public boolean scaling;
    /** Work to run when the view is next refreshed (it is current again). */
    public Runnable pendingRequest;
    /** Page setup that waits for a running zoom animation to end. */
    public Runnable pendingPagesSetup;

    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public LongClickActionListener longClickActionListener;
    public OnScaleListener onScaleListener;

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type, so the matrix set in applyMatrix is drawn as it is.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls, taps and long
                // presses.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean consumed = doubleTapListener != null && doubleTapListener.onDoubleTap(e);
                if (!consumed) {
                    // When the listener leaves the double tap unhandled, it toggles the zoom: from
                    // any zoom above 1 back to 1, otherwise to 2.5 around the tap point.
                    animateZoom(zoom > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At zoom 1 the scroll is not taken and the image stays put.
                if (zoom > 1f) {
                    dragging = true;
                    state = State.DRAG;
                    drawMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickActionListener != null && getDrawable() != null) {
                    // The long press point is mapped through the inverse matrix, so at zoom 2 with
                    // no pan a press at view (200, 100) becomes (100, 50) in fitted-image terms.
                    float[] point = toImagePoint(e.getX(), e.getY());
                    longClickActionListener.onLongClick(ZoomImageView.this, point[0], point[1]);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                state = State.ZOOM;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so zoomBy multiplies it
                // into zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                state = State.NONE;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Up or cancel ends only a drag; ZOOM and ANIMATE_ZOOM end in their own callbacks.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (state == State.DRAG) {
                state = State.NONE;
            }
        }
        // While zoomed in, the pager must not take the drag.
        if (getParent() != null) {
            // This is recomputed on every event, so at zoom 1 with no pinch in progress the parent
            // may intercept again.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f || scaling);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // setScale gets the width only when it is known. fitImage runs in every case, including a
        // null drawable.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            setScale(drawable.getIntrinsicWidth());
        }
        fitImage();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size refits the image and drops any zoom or pan.
        fitImage();
    }

    /** Told the width of the image (in image pixels) whenever a new one is shown. */
    public void setScale(int scale) {
    }

    /** Back to the whole image, centred; runs a pending request. */
    public void refresh() {
        fitImage();
        if (pendingRequest != null) {
            Runnable request = pendingRequest;
            pendingRequest = null;
            // The request is cleared before it runs, so it runs once; any request it queues waits
            // for the next refresh.
            request.run();
        }
    }

    public final void fitImage() {
        Drawable drawable = getDrawable();
        drawMatrix.reset();
        zoom = 1f;
        // Without a drawable, a size or intrinsic dimensions, the matrix stays identity. For
        // example, a 1000×1500 image in a 500×500 view scales by 1/3 to 333×500, centred with
        // about 83 px on each side.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            drawMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    public final void zoomBy(float factor, float focusX, float focusY) {
        // The factor is recomputed to the part that can really apply: at zoom 3 a factor of 2
        // targets 6, is clamped to 4 and applies 4/3.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = target / zoom;
        zoom = target;
        drawMatrix.postScale(factor, factor, focusX, focusY);
        // Back at 1, the matrix is rebuilt from scratch, dropping pan and accumulated scaling. The
        // listener hears of it only when the zoom actually changed.
        if (zoom == 1f) {
            fitImage();
            if (factor != 1f && onScaleListener != null) {
                onScaleListener.onScaleChanged(zoom);
            }
            return;
        }
        applyMatrix();
        if (onScaleListener != null) {
            onScaleListener.onScaleChanged(zoom);
        }
    }

    public final void animateZoom(float target, float focusX, float focusY) {
        state = State.ANIMATE_ZOOM;
        ValueAnimator animator = ValueAnimator.ofFloat(zoom, target);
        animator.setDuration(250L);
        // The animator yields absolute zoom values, and each frame divides by the current zoom: a
        // value of 1.6 while zoom is 1.2 applies a factor of 1.333 around the same focus.
        animator.addUpdateListener(a -> zoomBy((float) a.getAnimatedValue() / zoom, focusX, focusY));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = State.NONE;
                // The setup is cleared before it runs, so it runs only once.
                if (pendingPagesSetup != null) {
                    Runnable setup = pendingPagesSetup;
                    pendingPagesSetup = null;
                    setup.run();
                }
            }
        });
        animator.start();
    }

    public final float[] toImagePoint(float x, float y) {
        Matrix inverse = new Matrix();
        drawMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    public final void applyMatrix() {
        // The invalidate redraws overlays that subclasses draw through drawMatrix.
        setImageMatrix(drawMatrix);
        invalidate();
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setLongClickActionListener(LongClickActionListener listener) {
        longClickActionListener = listener;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        onScaleListener = listener;
    }

    /** Told of a long press at a point of the image (image coordinates). */
    public interface LongClickActionListener {
        default void onLongClick(ZoomImageView view, float x, float y) {
        }
    }

    /** Told the zoom factor (1 = whole image) when it changes. */
    public interface OnScaleListener {
        default void onScaleChanged(float zoom) {
        }
    }
}
