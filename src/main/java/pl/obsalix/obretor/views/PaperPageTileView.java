/*
 * Image view for a paper page tile that can draw a two-layer frame over its loaded image. The
 * constructor reads a frame width and colour from styled attributes and builds two stroke paints,
 * the inner one white at half the width. onDraw paints both rectangles after the image while the
 * frame flag is on. setBoarderEnabled redraws only when the flag really changes.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.ui.AppUtils;

import pl.obsalix.obretor.R;

import helpers.PaperPageImageCallback;

public class PaperPageTileView extends ImageLoaderView {

  public Paint borderPaint;
  public Paint innerPaint;
  public int borderWidth;
  public int innerBorderWidth;
  public boolean boarderEnabled = false;

  public PaperPageTileView(Context context, AttributeSet attrs) {
    super(context, attrs);

    imageCallback = new PaperPageImageCallback(this);

    TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.BoarderOnContent);
    // Width defaults to 2dp converted to pixels. The inner stroke is half of it, rounded down by
    // integer division, so 5px gives 2px.
    borderWidth = styledAttrs.getDimensionPixelSize(R.styleable.BoarderOnContent_boarderWidth, AppUtils.dpToPx(2.0F));
    innerBorderWidth = borderWidth / 2;

    int color = styledAttrs.getColor(R.styleable.BoarderOnContent_boarderColor, Color.WHITE);

    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(color);
    borderPaint.setStrokeWidth(borderWidth);

    innerPaint = new Paint();
    innerPaint.setAntiAlias(true);
    innerPaint.setStyle(Paint.Style.STROKE);
    innerPaint.setColor(Color.WHITE);
    innerPaint.setStrokeWidth(innerBorderWidth);

    styledAttrs.recycle();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (boarderEnabled) {
      // A stroke is centred on the rectangle edge, so insetting by half the width puts the outer
      // stroke flush with the view bounds. With a 4px border the rect sits at 2px and the stroke
      // covers 0 to 4px.
      canvas.drawRect(
          innerBorderWidth,
          innerBorderWidth,
          getWidth() - innerBorderWidth,
          getHeight() - innerBorderWidth,
          borderPaint
      );
      // The white line is centred on the border's inner edge: with a 4px border it is 2px wide at
      // 4px, covering 3 to 5px.
      canvas.drawRect(
          borderWidth,
          borderWidth,
          getWidth() - borderWidth,
          getHeight() - borderWidth,
          innerPaint
      );
    }
  }

  public void setBoarderEnabled(boolean enabled) {
    boolean invalidate = this.boarderEnabled != enabled;
    this.boarderEnabled = enabled;
    if (invalidate) {
      invalidate();
    }
  }
}
