// Stand-in for the Leonids particle library (no registry serves it), written from StartGame's calls: emits copies of a drawable from the centre of a view.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Each particle starts at the emitter's centre with a random speed (pixels per ms) and angle
 * (degrees, 0 = right, 90 = down), spins at the rotation speed (degrees per second), is pulled by
 * the acceleration (pixels per ms²) and disappears after the time to live; at most maxParticles
 * are alive at once. They are drawn on a view laid over the activity's content.
 */
public class ParticleSystem extends View {
	private final Bitmap oBitmap;
	private final int oMaxParticles;
	private final long oTimeToLive;
	private final Random oRandom = new Random();
	private final List<float[]> oParticles = new ArrayList<>();
	private float oSpeedMin, oSpeedMax, oRotationSpeed, oAccelerationX, oAccelerationY;
	private int oAngleMin, oAngleMax;
	private View oEmitter;
	private long oStart, oInterval, oNextEmit;

	public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		super(activity);
		oBitmap = BitmapFactory.decodeResource(activity.getResources(), drawableResId);
		oMaxParticles = maxParticles;
		oTimeToLive = timeToLive;
	}

	public void setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
		oSpeedMin = speedMin;
		oSpeedMax = speedMax;
		oAngleMin = minAngle;
		oAngleMax = maxAngle;
	}

	public void setRotationSpeed(float rotationSpeed) {
		oRotationSpeed = rotationSpeed;
	}

	public void setAcceleration(float acceleration, int angle) {
		oAccelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
		oAccelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
	}

	public void emit(View emitter, int particlesPerSecond) {
		oEmitter = emitter;
		oInterval = 1000 / particlesPerSecond;
		oStart = oNextEmit = SystemClock.uptimeMillis();
		((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		float age = now - oStart;
		Iterator<float[]> it = oParticles.iterator();
		while (it.hasNext()) {
			if (age - it.next()[4] > oTimeToLive) it.remove();
		}
		for (; oNextEmit <= now; oNextEmit += oInterval) {
			if (oParticles.size() < oMaxParticles) {
				// The emitter's centre in this view's coordinates, read now since it moves with layout.
				int[] from = new int[2], to = new int[2];
				oEmitter.getLocationInWindow(from);
				getLocationInWindow(to);
				double speed = oSpeedMin + oRandom.nextFloat() * (oSpeedMax - oSpeedMin);
				double angle = Math.toRadians(oAngleMin + oRandom.nextInt(oAngleMax - oAngleMin + 1));
				oParticles.add(new float[]{from[0] - to[0] + oEmitter.getWidth() / 2f, from[1] - to[1] + oEmitter.getHeight() / 2f,
						(float) (speed * Math.cos(angle)), (float) (speed * Math.sin(angle)), oNextEmit - oStart});
			}
		}
		for (float[] p : oParticles) {
			float t = age - p[4];
			canvas.save();
			canvas.translate(p[0] + p[2] * t + oAccelerationX * t * t / 2, p[1] + p[3] * t + oAccelerationY * t * t / 2);
			canvas.rotate(oRotationSpeed * t / 1000);
			canvas.drawBitmap(oBitmap, -oBitmap.getWidth() / 2f, -oBitmap.getHeight() / 2f, null);
			canvas.restore();
		}
		invalidate();
	}
}
