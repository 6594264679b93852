/*
 * Part of the stand-in for the app's server (see StubServer): the home channel list and the
 * update check.
 */
package stubserver;

final class CoreRoutes {

	static void register(StubServer s) {
		s.route("channels", r -> s.data("channels"));
		s.route("update", r -> s.data("update"));
	}
}
