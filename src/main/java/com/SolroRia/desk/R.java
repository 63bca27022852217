package com.SolroRia.desk;

/* 外部工具生成的类。不要修改。*/

public final class R {
	public static final class attr {
		public static final int gif_test=0x7f010000;
	}
	public static final class drawable {
		public static final int babeicon=0x7f020000;
		public static final int back=0x7f020001;
		public static final int back169l=0x7f020002;
		public static final int back169p=0x7f020003;
		public static final int backbmp=0x7f020004;
		public static final int backbmp1=0x7f020005;
		public static final int backp=0x7f020006;
		public static final int ic_launcher=0x7f020007;
		public static final int icon=0x7f020008;
		public static final int menuback=0x7f020009;
		public static final int textback=0x7f02000a;
		public static final int tishi1=0x7f02000b;
		public static final int tishi11=0x7f02000c;
		public static final int tishi2=0x7f02000d;
		public static final int tishi3=0x7f02000e;
		public static final int tishi4=0x7f02000f;
		public static final int tishi5=0x7f020010;
		public static final int tishical=0x7f020011;
	}
	public static final class id {
		public static final int APKMessage=0x7f050008;
		public static final int APKcanButton=0x7f05000b;
		public static final int APKokButton=0x7f05000a;
		public static final int ItemTitle=0x7f05001d;
		public static final int LRCRel=0x7f05000f;
		public static final int Layoutback=0x7f050035;
		public static final int Layoutlicenseback=0x7f050016;
		public static final int LineLayout1=0x7f050012;
		public static final int LinearLayout01=0x7f05001b;
		public static final int PAKbuttonLayout=0x7f050009;
		public static final int RelativeLayout01=0x7f050022;
		public static final int Tishi=0x7f050031;
		public static final int back01=0x7f050003;
		public static final int bottom=0x7f050025;
		public static final int but1=0x7f050033;
		public static final int but2=0x7f050034;
		public static final int button1=0x7f050001;
		public static final int button2=0x7f050002;
		public static final int button3=0x7f050026;
		public static final int button4=0x7f050027;
		public static final int button5=0x7f050028;
		public static final int buttonLayout=0x7f050006;
		public static final int button_cancel=0x7f050039;
		public static final int button_cancel1=0x7f05001a;
		public static final int button_land=0x7f050015;
		public static final int button_license=0x7f050019;
		public static final int button_update=0x7f050038;
		public static final int center=0x7f050029;
		public static final int clearButton=0x7f050011;
		public static final int downtishi=0x7f05000c;
		public static final int imagecal=0x7f05000e;
		public static final int imagetishi=0x7f05000d;
		public static final int item_cb=0x7f05001e;
		public static final int item_down=0x7f050021;
		public static final int item_tv=0x7f05001f;
		public static final int item_tv1=0x7f050020;
		public static final int linearLayout0=0x7f050024;
		public static final int linearLayout1=0x7f05002e;
		public static final int listView00=0x7f05001c;
		public static final int listView10=0x7f05002b;
		public static final int nameMessage=0x7f050005;
		public static final int okButton=0x7f050007;
		public static final int progressBar1=0x7f05002c;
		public static final int scrollView1=0x7f050030;
		public static final int selecttext=0x7f05002f;
		public static final int text01=0x7f050023;
		public static final int text1=0x7f050000;
		public static final int textL=0x7f050032;
		public static final int textTiShi=0x7f05002d;
		public static final int textView1=0x7f050010;
		public static final int textview_land=0x7f050013;
		public static final int textview_land1=0x7f050014;
		public static final int textview_license_info=0x7f050018;
		public static final int textview_license_ts=0x7f050017;
		public static final int textview_version_info=0x7f050037;
		public static final int textview_version_ts=0x7f050036;
		public static final int tv=0x7f05002a;
		public static final int widget28=0x7f050004;
	}
	public static final class layout {
		public static final int babe=0x7f030000;
		public static final int back=0x7f030001;
		public static final int dilog=0x7f030002;
		public static final int dilogg=0x7f030003;
		public static final int downactivity=0x7f030004;
		public static final int downtishi=0x7f030005;
		public static final int exitdilog=0x7f030006;
		public static final int exitdilogland=0x7f030007;
		public static final int land=0x7f030008;
		public static final int licenseactivity=0x7f030009;
		public static final int list=0x7f03000a;
		public static final int list_items=0x7f03000b;
		public static final int list_itemsg=0x7f03000c;
		public static final int list_itemsv=0x7f03000d;
		public static final int main=0x7f03000e;
		public static final int maing=0x7f03000f;
		public static final int mainv=0x7f030010;
		public static final int selectg=0x7f030011;
		public static final int update_activity=0x7f030012;
	}
	public static final class string {
		public static final int app_name=0x7f040001;
		public static final int hello=0x7f040000;
	}
	public static final class styleable {
		public static final int[] GIFView={
			0x7f010000
		};
		public static final int GIFView_gif_test=0;
	};
}
