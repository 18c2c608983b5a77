/*
 * Stand-in for the Leonids particle library, which no registry here serves; written from
 * MainActivity's calls alone. emit() releases particles of a drawable from within the emitter
 * view's bounds at a given rate, keeps at most maxParticles alive, moves, rotates, fades and
 * modifies them on the main looper and draws them in a view laid over the activity's content.
 * Speeds are in pixels per millisecond, accelerations in pixels per square millisecond, angles in
 * degrees clockwise from the right.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
	private static final long FRAME_MS = 33;

	private final Activity mActivity;
	private final int mMaxParticles;
	private final Bitmap mBitmap;
	private final long mTimeToLive;
	private final List<ParticleModifier> mModifiers = new ArrayList<ParticleModifier>();
	private final List<Particle> mParticles = new ArrayList<Particle>();
	private final Random mRandom = new Random();
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float mSpeedMin, mSpeedMax, mRotationSpeed, mAccelerationX, mAccelerationY;
	private int mAngleMin, mAngleMax, mRotationMin, mRotationMax;
	private long mFadeOut, mStart, mReleased;

	public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		mActivity = activity;
		mMaxParticles = maxParticles;
		mBitmap = ((BitmapDrawable) activity.getResources().getDrawable(drawableResId)).getBitmap();
		mTimeToLive = timeToLive;
	}

	public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle,
			int maxAngle) {
		mSpeedMin = speedMin;
		mSpeedMax = speedMax;
		mAngleMin = minAngle;
		mAngleMax = maxAngle;
		return this;
	}

	public ParticleSystem setRotationSpeed(float degreesPerSecond) {
		mRotationSpeed = degreesPerSecond;
		return this;
	}

	public ParticleSystem setAcceleration(float acceleration, int angle) {
		mAccelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
		mAccelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
		return this;
	}

	public ParticleSystem setFadeOut(long milliseconds) {
		mFadeOut = milliseconds;
		return this;
	}

	public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
		mRotationMin = minAngle;
		mRotationMax = maxAngle;
		return this;
	}

	public ParticleSystem addModifier(ParticleModifier modifier) {
		mModifiers.add(modifier);
		return this;
	}

	public void emit(final View emitter, final int particlesPerSecond) {
		final View field = new View(mActivity) {
			@Override
			protected void onDraw(Canvas canvas) {
				long now = SystemClock.uptimeMillis() - mStart;
				for (Particle p : mParticles) {
					drawParticle(canvas, p, now - p.born);
				}
			}
		};
		((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(field,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		mStart = SystemClock.uptimeMillis();
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				long now = SystemClock.uptimeMillis() - mStart;
				for (Iterator<Particle> it = mParticles.iterator(); it.hasNext();) {
					if (now - it.next().born >= mTimeToLive) {
						it.remove();
					}
				}
				for (; mReleased < now * particlesPerSecond / 1000; mReleased++) {
					if (mParticles.size() < mMaxParticles && emitter.getWidth() > 0) {
						mParticles.add(release(emitter, field, now));
					}
				}
				field.invalidate();
				if (!mActivity.isFinishing()) {
					handler.postDelayed(this, FRAME_MS);
				}
			}
		});
	}

	private Particle release(View emitter, View field, long now) {
		int[] from = new int[2], to = new int[2];
		emitter.getLocationInWindow(from);
		field.getLocationInWindow(to);
		Particle p = new Particle();
		// Each particle starts at a random point inside the emitter's bounds; in Leonids,
		// emit(View, int) uses centre gravity, which starts every particle at the emitter's
		// centre.
		p.x = from[0] - to[0] + mRandom.nextFloat() * emitter.getWidth();
		p.y = from[1] - to[1] + mRandom.nextFloat() * emitter.getHeight();
		float speed = mSpeedMin + mRandom.nextFloat() * (mSpeedMax - mSpeedMin);
		double angle = Math.toRadians(mAngleMin + mRandom.nextFloat() * (mAngleMax - mAngleMin));
		p.speedX = (float) (speed * Math.cos(angle));
		p.speedY = (float) (speed * Math.sin(angle));
		p.rotation = mRotationMin + mRandom.nextFloat() * (mRotationMax - mRotationMin);
		p.born = now;
		return p;
	}

	private void drawParticle(Canvas canvas, Particle p, long age) {
		p.scale = 1;
		p.alpha = 255;
		for (ParticleModifier modifier : mModifiers) {
			modifier.apply(p, age);
		}
		long left = mTimeToLive - age;
		int alpha = Math.max(0, Math.min(255, p.alpha));
		if (left < mFadeOut) {
			alpha = (int) (alpha * left / mFadeOut);
		}
		canvas.save();
		canvas.translate(p.x + p.speedX * age + mAccelerationX * age * age / 2,
				p.y + p.speedY * age + mAccelerationY * age * age / 2);
		canvas.rotate(p.rotation + mRotationSpeed * age / 1000);
		canvas.scale(p.scale, p.scale);
		mPaint.setAlpha(alpha);
		canvas.drawBitmap(mBitmap, -mBitmap.getWidth() / 2f, -mBitmap.getHeight() / 2f, mPaint);
		canvas.restore();
	}
}
