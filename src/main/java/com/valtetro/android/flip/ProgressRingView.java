/*
 * Draws a progress arc that grows by a fixed angle on each redraw and reports two points of each
 * turn to a TimerTickListener. start launches a java.util.Timer whose RingTickTask requests a
 * redraw every stepInterval seconds. onDraw advances sweepAngle, draws a circular or
 * rounded-rectangle ring depending on the app config, and fires TimerTickHalfWay at 180 degrees
 * and TimerTickFinishing at 358 or more. reset clears the angle and both flags for the next turn.
 * With 60 ticks of 0.1 s, each redraw adds 6 degrees, and a turn lasts about 6 s when only the
 * timer triggers redraws.
 */
package com.valtetro.android.flip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;

import java.util.Timer;

/**
 * A view that renders progress and tells it to a listener
 * 
 */
public class ProgressRingView extends View {

	/**
	 * Static, so every instance shares them. ItemFlipLayout.onLayout reads ringInset to inset the
	 * faces, and both draw methods widen or shrink their frames by it.
	 */
	public static int ringInset = 0;
	public static int ringGap = 0;

	// progress view
	private Paint backgroundPaint;
	private Paint progressPaint;

	private TimerTickListener listener;

	// arc
	private int cornerRadius;
	/**
	 * Canvas angles run clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
	 */
	private double startAngle;

	/**
	 * Grows by angleStep on every onDraw, whatever triggered the redraw; only reset sets it back
	 * to 0.
	 */
	private double sweepAngle;

	private double tickAngle;

	private double angleStep;

	// timer
	private double stepInterval;
	private Timer timer;
	private double stepAnimationDuration;
	private int numberOfTicks;
	private int tickIndex;

	/**
	 * Each flag lets its event fire once per turn, until reset.
	 */
	private boolean halfWayReached;
	private boolean finishingReached;
	private double timeScale;

	public ProgressRingView(Context context) {
		super(context);
		// A transparent ring base and a 3dp arc from the top; 60 ticks of 0.1 s make one turn.
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.TRANSPARENT);
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(AppHelper.dpToPxByDensity(3, context));
		progressPaint.setColor(Color.rgb(25, 118, 210));
		startAngle = -90;
		// Set before the two setters below because both divide by it; left at 0, the step and the
		// interval would come out infinite.
		timeScale = 1;
		setNumberOfTicks(60);
		setStepAnimationDuration(0.1);
	}

	public void setTimerTickListener(TimerTickListener listener) {
		this.listener = listener;
	}

	/**
	 * Resets the view
	 */
	public void reset() {

		// The redraw this schedules already draws the first step of the new turn, at 6 degrees
		// with the default setup.
		sweepAngle = 0;
		tickIndex = 0;
		halfWayReached = false;
		finishingReached = false;
		scheduleRedraw();
	}

	public void setNumberOfTicks(int aNumberOfTicks) {
		this.numberOfTicks = aNumberOfTicks;
		// Rounded up to whole degrees: 60 ticks give 6, and 7 ticks give ceil(51.43) = 52, so that
		// turn overshoots to 364.
		tickAngle = Math.ceil(360d / numberOfTicks);
		angleStep = tickAngle / timeScale;
	}

	public void setStepAnimationDuration(double duration) {
		stepAnimationDuration = duration;
		// In seconds; start turns it into the Timer period, so 0.1 becomes 100 ms.
		stepInterval = stepAnimationDuration / timeScale;
	}

	/**
	 * Starts the interval
	 */
	public void start() {

		// While a timer runs, later calls schedule none. The period is cast to long and must be at
		// least 1 ms, or Timer.schedule throws.
		if (timer == null) {
			timer = new Timer();
			// With a delay of 0, the first redraw is requested at once. RingTickTask runs on the
			// Timer's own thread.
			timer.schedule(new RingTickTask(this), 0, (long) (stepInterval * 1000));
		}
	}

	/**
	 * The timer thread holds this view, so it ends when the view leaves its screen.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			// Setting the field to null lets a later start build a new Timer, since a cancelled
			// Timer accepts no more tasks.
			timer = null;
		}
	}

	final void onTimerTick() {

		scheduleRedraw();
	}

	private void scheduleRedraw() {

		// postInvalidateDelayed may be called from the Timer thread; onDraw, and so every listener
		// call, then runs on the UI thread.
		postInvalidateDelayed(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int shortedSpec = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(shortedSpec, shortedSpec);
	}

	public double drawRoundProgress(Canvas canvas) {

		int w = getWidth();
		int h = getHeight();

		// With ringInset at 0 the border equals the view bounds; a positive inset pushes it
		// outward.
		Rect border = new Rect(-ringInset, -ringInset, w + ringInset, h + ringInset);

		Path bounds = new Path();
		bounds.addRoundRect(new RectF(border), cornerRadius, cornerRadius, Path.Direction.CW);

		bounds.setFillType(Path.FillType.EVEN_ODD);
		canvas.clipPath(bounds);

		Rect clipRect = new Rect(0, 0, w, h);

		Path clip2 = new Path();
		clip2.addRoundRect(new RectF(clipRect), cornerRadius, cornerRadius, Path.Direction.CW);
		canvas.clipPath(clip2);

		canvas.drawRoundRect(new RectF(border), cornerRadius, cornerRadius, backgroundPaint);

		// progress
		sweepAngle = sweepAngle + angleStep;

		// wrap around after a full circle
		double ring = sweepAngle;
		// Only one turn is subtracted, so 366 draws as 6. With 6-degree steps the finishing tick
		// normally resets the angle at exactly 360, before this matters.
		if (ring > 360) {

			ring = ring - 360;
		}

		double angle = Math.abs(ring);

		// outter radius
		int outterRadius = AppHelper.dpToPxByDensity(17, getContext());

		// our time circle radius
		int radius = AppHelper.dpToPxByDensity(10, getContext());

		// The oval reaches 7 dp past each edge; at density 2 with w = h = 100 this gives (-34,
		// -34, 134, 134), inset to (-14, -14, 114, 114). The clip keeps only the part inside the
		// view.
		RectF progressFrame = new RectF(-outterRadius, -outterRadius, w + outterRadius, h + outterRadius);
		progressFrame.inset(radius, radius);
		// useCenter is false, so only the stroked arc is drawn, clockwise from startAngle through
		// angle degrees.
		canvas.drawArc(progressFrame, (float) startAngle, (float) angle, false, progressPaint);

		// reclip
		canvas.clipPath(clip2);

		return angle;
	}

	private double drawCircleProgress(Canvas canvas) {

		int w = getWidth();
		int h = getHeight();

		Path clipShape = new Path();
		clipShape.addArc(new RectF(0, 0, w, h), 0, 360);
		canvas.clipPath(clipShape);

		Path path = new Path();
		path.addArc(new RectF(-ringInset, -ringInset, w + ringInset, h + ringInset), 0, 360);
		path.setFillType(Path.FillType.EVEN_ODD);

		// fill
		canvas.drawPath(path, backgroundPaint);

		// advance the arc
		sweepAngle = sweepAngle + angleStep;

		// wrap around after a full circle
		double ring = sweepAngle;
		if (ring > 360) {

			ring = ring - 360;
		}

		double angle = Math.abs(ring);

		RectF progressFrame = new RectF(0, 0, w, h);

		// Integer division: ringInset 3 with ringGap 2 gives an inset of 2.
		progressFrame.inset((ringInset + ringGap) / 2, (ringInset + ringGap) / 2);

		canvas.drawArc(progressFrame, (float) startAngle, (float) angle, false, progressPaint);

		return angle;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		double angle;
		// The config is read on every draw, so a change in it switches the ring's shape on the
		// next redraw.
		if (AppetizeManager.getInstance(getContext()).getConfig().getCircularRevolvingImage()) {

			angle = drawCircleProgress(canvas);
		} else {

			angle = drawRoundProgress(canvas);
		}

		if (!halfWayReached) {

			// With 6-degree steps this first holds on the 30th advance, about 3 s in.
			if (angle >= 180) {

				halfWayReached = true;
				// listener is not checked for null, so it must be set before the arc reaches 180
				// degrees.
				listener.onTick(TimerTick.TimerTickHalfWay);
			}
		} else {

			// With 6-degree steps 354 fails and 360 passes, so this fires on the 60th advance.
			if (!finishingReached && angle >= 358) {

				finishingReached = true;
				listener.onTick(TimerTick.TimerTickFinishing);
			}
		}

		super.onDraw(canvas);
	}
}
