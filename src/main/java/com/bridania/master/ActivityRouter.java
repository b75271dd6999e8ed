package com.bridania.master;

import android.content.Context;

import com.bridania.master.util.AppContext;
import com.bridania.master.util.ClassResolver;

/**
 * Tells which activity each part of the app opens. The festival's own screens are named by class
 * name in string resources (route_*), so a build can point them elsewhere; a name that does not
 * resolve falls back to the landing screen.
 */
public final class ActivityRouter {

	private ActivityRouter() {
	}

	/**
	 * The screen the launcher hands over to: the splash that loads the core data and routes on
	 * (route_home_activity).
	 */
	public static Class<?> getHomeActivity() {
		return resolve(AppContext.getContext(), StringIds.route_home_activity);
	}

	/**
	 * The screen a chosen festival opens with (promoter mode), the same splash as home.
	 */
	public static Class<?> getMainActivity() {
		return getHomeActivity();
	}

	public static Class<?> getOnboardingActivity(Context ctx) {
		return resolve(ctx, StringIds.route_onboarding_activity);
	}

	public static Class<?> getLineupActivity(Context ctx) {
		return resolve(ctx, StringIds.route_lineup_activity);
	}

	public static Class<?> getDiscoverActivity(Context ctx) {
		return resolve(ctx, StringIds.route_discover_activity);
	}

	public static Class<?> getAlternateDiscoverActivity(Context ctx) {
		return resolve(ctx, StringIds.route_alternate_discover_activity);
	}

	public static Class<?> getPushSettingsActivity(Context ctx) {
		return resolve(ctx, StringIds.route_push_settings_activity);
	}

	private static Class<?> resolve(Context ctx, int classNameId) {
		Class<?> cls = ClassResolver.resolve(ctx, ctx.getString(classNameId));
		return cls != null ? cls : LandingActivity.class;
	}
}
