package com.sg.teltato;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int cp = 2130837504;

		public static final int icon = 2130837505;

		public static final int sp = 2130837506;
	}

	public static final class layout {
		public static final int main = 2130903040;
	}

	public static final class raw {
		public static final int allarrows = 2130968576;

		public static final int attack1 = 2130968577;

		public static final int attack2 = 2130968578;

		public static final int attack3 = 2130968579;

		public static final int attack4 = 2130968580;

		public static final int attack5 = 2130968581;

		public static final int attack6 = 2130968582;

		public static final int attack7 = 2130968583;

		public static final int bgmusic = 2130968584;

		public static final int cancel = 2130968585;

		public static final int chooserank = 2130968586;

		public static final int commoncancle = 2130968587;

		public static final int commonconfirm = 2130968588;

		public static final int gotequip = 2130968589;

		public static final int gotmoney = 2130968590;

		public static final int importantconfirm = 2130968591;

		public static final int lay = 2130968592;

		public static final int man1 = 2130968593;

		public static final int man2 = 2130968594;

		public static final int man3 = 2130968595;

		public static final int man4 = 2130968596;

		public static final int man5 = 2130968597;

		public static final int rank = 2130968598;

		public static final int woman1 = 2130968599;

		public static final int woman2 = 2130968600;

		public static final int woman3 = 2130968601;
	}

	public static final class string {
		public static final int app_name = 2131034113;

		public static final int hello = 2131034112;
	}
}
