package spice.screen;

final class ShortTextLengthLimiter implements unnamed.j {
	private final PlaylistScreen owner;

	ShortTextLengthLimiter(PlaylistScreen parent) {
		owner = parent;
	}

	public final void a(int fieldId, int stringId) {
		System.out.println("..................");
		owner.getMobileField().a_11().b(unnamed.bl.c);

		switch (fieldId) {
		case 1:

			if (owner.getMobileField().d_4().length() > 10) {
				owner.getMobileField().a(owner.getMobileField().d_4().substring(0, 10));

				System.out.println("?????????????????????");

				owner.showInfoDialog(unnamed.b.d);
			}
			break;
		case 2:

			if (owner.getMobileField().d_4().length() > 10) {
				owner.getMobileField().a(owner.getMobileField().d_4().substring(0, 10));
				System.out.println("/////////////////");

				owner.showInfoDialog(unnamed.b.d);

			}
			break;

		}
	}



}
