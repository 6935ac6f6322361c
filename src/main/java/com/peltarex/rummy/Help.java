/*
 * Shows the game-rules screen as a three-page pager whose views are all sized from a 1280 by 720
 * design grid. onCreate reads the screen size and typeface from the shared GameConfig singleton,
 * sizes the fixed frame, attaches the arrow, close and page-change listeners, and installs a
 * HelpPagerAdapter. The static helpers relativePage and setupPage take the activity as a parameter
 * instead of using this, and setupPage fills the three card arrays when it styles the help2 page.
 * selectDot keeps one black indicator on the page index it is given, and onResume writes the
 * activity back into GameConfig.
 */
package com.peltarex.rummy;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Help extends Activity{
	
	/**
	 * Copied from GameConfig in onCreate and applied to every styled TextView here and in
	 * setupPage; it is null until onCreate runs.
	 */
	Typeface typeface;
	ImageView prevArrow,nextArrow;
	ViewPager pager;
	/**
	 * Shared singleton that supplies the screen size and typeface; onResume also writes this
	 * activity into it.
	 */
	private utils.GameConfig appConfig = utils.GameConfig.getInstance();
	/**
	 * Pixel dimensions read in onCreate; both stay 0 until then, so any scale call made earlier
	 * returns 0.
	 */
	private int screenWidth;
	private int screenHeight;
	private ImageView closeButton;
	private TextView titleView;
	/**
	 * One indicator per help page; selectDot(i) highlights entry i, so the length has to match the
	 * pager's page count.
	 */
	private ImageView[] dotViews = new ImageView[3];
	
	/**
	 * Filled by setupPage for the help2 layout; the sizes 13, 11 and 14 match the ivRuleCard,
	 * ivRuleCardSeq and ivRuleCardSet ids looked up there, and each placement loop walks the whole
	 * array, so a size change needs matching ids.
	 */
	ImageView[] ruleCardImages = new ImageView[13]; 
	ImageView[] ruleSeqCardImages = new ImageView[11];
	ImageView[] ruleSetCardImages = new ImageView[14];

	/**
	 * Maps a length on the 720-high design grid to pixels: on a 1080-high screen, 20 becomes
	 * 1080*20/720 = 30. Multiplying before dividing keeps precision, and integer division
	 * truncates.
	 */
	final int scaleHeight(int value) {
		return (screenHeight*value)/720;
	}

	/**
	 * Same mapping against 1280 for width: on an 800-wide screen, 30 gives 24000/1280 = 18.75,
	 * truncated to 18. Text sizes and square items use this one, so they follow the width only.
	 */
	final int scaleWidth(int value) {
		return (screenWidth*value)/1280;
	}

	/**
	 * Gives the black dot to position index and the other drawable to every other position; an
	 * index outside 0..2 leaves no dot black, and dotViews must already be filled.
	 */
	final void selectDot(int index){
		for(int i=0;i<dotViews.length;i++){
			if(i==index){
				dotViews[index].setBackgroundResource(R.drawable.help_dot_black);
			}else{
				dotViews[i].setBackgroundResource(R.drawable.helpdot77);
			}
		}
	}

	// Index of the page that lies the given offset away from the current one
	static int relativePage(Help help, int offset) {
		// The result is not clamped: on page 0 an offset of -1 gives -1, so whoever uses it must
		// keep it inside the adapter's range.
		return help.pager.getCurrentItem() + offset;
	}

	// Scales and styles the views of an inflated help page
	static void setupPage(Help help, int layoutId, View view) {
		// Each branch ends with return, so only one layout's styling runs, and a layout id that
		// matches none of the three leaves the view untouched. Every cast assumes the parent type
		// declared in that layout's XML; a different parent throws ClassCastException.
		if (layoutId == R.layout.help1) {
			((FrameLayout.LayoutParams) view.findViewById(R.id.llHelp1).getLayoutParams()).width = help.scaleWidth(1000);

			TextView help1 = (TextView) view.findViewById(R.id.tvHelp1);
			help1.setTypeface(help.typeface);
			// With TypedValue.COMPLEX_UNIT_PX, text sizes are raw pixels that follow the
			// screen width rather than the user's font scale.
			help1.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(34));
			// Padding uses the width scale for the sides and the height scale for top and bottom,
			// so the box keeps its proportions on either axis.
			help1.setPadding(help.scaleWidth(6), help.scaleHeight(6), help.scaleWidth(6), help.scaleHeight(6));

			TextView help2 = (TextView) view.findViewById(R.id.tvHelp2);
			help2.setTypeface(help.typeface);
			help2.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(30));

			TextView help3 = (TextView) view.findViewById(R.id.tvHelp3);
			help3.setTypeface(help.typeface);
			help3.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(30));

			TextView help4 = (TextView) view.findViewById(R.id.tvHelp4);
			help4.setTypeface(help.typeface);
			help4.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(30));

			TextView help5 = (TextView) view.findViewById(R.id.tvHelp5);
			help5.setTypeface(help.typeface);
			help5.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(30));

			TextView help7 = (TextView) view.findViewById(R.id.tvHelp7);
			help7.setTypeface(help.typeface);
			help7.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(30));

			((LinearLayout.LayoutParams) view.findViewById(R.id.ivline).getLayoutParams()).bottomMargin = help.scaleHeight(20);

			// Rule 1
			LinearLayout.LayoutParams rule1 = (LinearLayout.LayoutParams) view.findViewById(R.id.llRule1).getLayoutParams();
			// All four rule rows follow one pattern: a 20-unit left indent, a 24-unit square
			// bullet sized from the width, and a 14-unit gap before the text. Only the first row
			// uses a 10-unit top margin and sets no bullet top offset.
			rule1.topMargin = help.scaleHeight(10);
			rule1.leftMargin = help.scaleWidth(20);
			int dotSize1 = help.scaleWidth(24);
			LinearLayout.LayoutParams dot1 = (LinearLayout.LayoutParams) view.findViewById(R.id.ivRuleDot1).getLayoutParams();
			dot1.width = dotSize1;
			dot1.height = dotSize1;
			((LinearLayout.LayoutParams) view.findViewById(R.id.tvHelp2).getLayoutParams()).leftMargin = help.scaleWidth(14);

			// Rule 2
			LinearLayout.LayoutParams rule2 = (LinearLayout.LayoutParams) view.findViewById(R.id.llRule2).getLayoutParams();
			rule2.topMargin = help.scaleHeight(20);
			rule2.leftMargin = help.scaleWidth(20);
			int dotSize2 = help.scaleWidth(24);
			LinearLayout.LayoutParams dot2 = (LinearLayout.LayoutParams) view.findViewById(R.id.ivRuleDot2).getLayoutParams();
			dot2.width = dotSize2;
			dot2.height = dotSize2;
			dot2.topMargin = help.scaleHeight(4);
			((LinearLayout.LayoutParams) view.findViewById(R.id.tvHelp3).getLayoutParams()).leftMargin = help.scaleWidth(14);

			// Rule 3
			LinearLayout.LayoutParams rule3 = (LinearLayout.LayoutParams) view.findViewById(R.id.llRule3).getLayoutParams();
			rule3.topMargin = help.scaleHeight(20);
			rule3.leftMargin = help.scaleWidth(20);
			int dotSize3 = help.scaleWidth(24);
			LinearLayout.LayoutParams dot3 = (LinearLayout.LayoutParams) view.findViewById(R.id.ivRuleDot3).getLayoutParams();
			dot3.width = dotSize3;
			dot3.height = dotSize3;
			dot3.topMargin = help.scaleHeight(4);
			((LinearLayout.LayoutParams) view.findViewById(R.id.tvHelp4).getLayoutParams()).leftMargin = help.scaleWidth(14);

			// Rule 4
			LinearLayout.LayoutParams rule4 = (LinearLayout.LayoutParams) view.findViewById(R.id.llRule4).getLayoutParams();
			rule4.topMargin = help.scaleHeight(20);
			rule4.leftMargin = help.scaleWidth(20);
			int dotSize4 = help.scaleWidth(24);
			LinearLayout.LayoutParams dot4 = (LinearLayout.LayoutParams) view.findViewById(R.id.ivRuleDot4).getLayoutParams();
			dot4.width = dotSize4;
			dot4.height = dotSize4;
			dot4.topMargin = help.scaleHeight(4);
			((LinearLayout.LayoutParams) view.findViewById(R.id.tvHelp5).getLayoutParams()).leftMargin = help.scaleWidth(14);

			TextView help6 = (TextView) view.findViewById(R.id.tvHelp6);
			help6.setTypeface(help.typeface);
			help6.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(30));
			LinearLayout.LayoutParams help6Param = (LinearLayout.LayoutParams) view.findViewById(R.id.tvHelp6).getLayoutParams();
			help6Param.topMargin = help.scaleHeight(20);
			help6Param.leftMargin = help.scaleWidth(20);

			LinearLayout.LayoutParams help7Param = (LinearLayout.LayoutParams) view.findViewById(R.id.tvHelp7).getLayoutParams();
			help7Param.topMargin = help.scaleHeight(20);
			help7Param.leftMargin = help.scaleWidth(20);
			return;
		}
		// Styles three section titles, each with a bullet and a card row below it, and then places
		// the cards of each row.
		if (layoutId == R.layout.help2) {
			FrameLayout.LayoutParams mainParam = (FrameLayout.LayoutParams) view.findViewById(R.id.llMain).getLayoutParams();
			mainParam.topMargin = help.scaleHeight(10);
			mainParam.width = help.scaleWidth(1000);

			TextView title = (TextView) view.findViewById(R.id.tvTitle);
			title.setTypeface(help.typeface);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(32));

			// setCompoundDrawables draws with the bounds already set on the drawable, so setBounds
			// must come first. The same drawable object serves as the 20 by 20 bullet for all
			// three titles.
			Drawable dot = help.getResources().getDrawable(R.drawable.help_dot_black);
			dot.setBounds(0, 0, help.scaleWidth(20), help.scaleWidth(20));

			TextView pureSeqTitle = (TextView) view.findViewById(R.id.tvPureSeqTitle);
			pureSeqTitle.setTypeface(help.typeface);
			pureSeqTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(24));
			pureSeqTitle.setCompoundDrawablePadding(help.scaleWidth(10));
			pureSeqTitle.setCompoundDrawables(dot, null, null, null);
			((LinearLayout.LayoutParams) pureSeqTitle.getLayoutParams()).topMargin = help.scaleHeight(10);
			((LinearLayout.LayoutParams) view.findViewById(R.id.frmSeqCards).getLayoutParams()).topMargin = help.scaleHeight(20);

			TextView seqTitle = (TextView) view.findViewById(R.id.tvSeqTitle);
			seqTitle.setTypeface(help.typeface);
			seqTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(24));
			seqTitle.setCompoundDrawablePadding(help.scaleWidth(10));
			seqTitle.setCompoundDrawables(dot, null, null, null);
			((LinearLayout.LayoutParams) seqTitle.getLayoutParams()).topMargin = help.scaleHeight(10);
			((LinearLayout.LayoutParams) view.findViewById(R.id.frmNormalSeqCards).getLayoutParams()).topMargin = help.scaleHeight(20);

			TextView setTitle = (TextView) view.findViewById(R.id.tvSetTitle);
			setTitle.setTypeface(help.typeface);
			setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(24));
			setTitle.setCompoundDrawablePadding(help.scaleWidth(10));
			setTitle.setCompoundDrawables(dot, null, null, null);
			((LinearLayout.LayoutParams) setTitle.getLayoutParams()).topMargin = help.scaleHeight(10);
			((LinearLayout.LayoutParams) view.findViewById(R.id.frmSetCards).getLayoutParams()).topMargin = help.scaleHeight(20);

			// These assignments overwrite the activity's array, so after the help2 page is styled
			// the array refers to that page's views.
			help.ruleCardImages[0] = (ImageView) view.findViewById(R.id.ivRuleCard1);
			help.ruleCardImages[1] = (ImageView) view.findViewById(R.id.ivRuleCard2);
			help.ruleCardImages[2] = (ImageView) view.findViewById(R.id.ivRuleCard3);
			help.ruleCardImages[3] = (ImageView) view.findViewById(R.id.ivRuleCard4);
			help.ruleCardImages[4] = (ImageView) view.findViewById(R.id.ivRuleCard5);
			help.ruleCardImages[5] = (ImageView) view.findViewById(R.id.ivRuleCard6);
			help.ruleCardImages[6] = (ImageView) view.findViewById(R.id.ivRuleCard7);
			help.ruleCardImages[7] = (ImageView) view.findViewById(R.id.ivRuleCard8);
			help.ruleCardImages[8] = (ImageView) view.findViewById(R.id.ivRuleCard9);
			help.ruleCardImages[9] = (ImageView) view.findViewById(R.id.ivRuleCard10);
			help.ruleCardImages[10] = (ImageView) view.findViewById(R.id.ivRuleCard11);
			help.ruleCardImages[11] = (ImageView) view.findViewById(R.id.ivRuleCard12);
			help.ruleCardImages[12] = (ImageView) view.findViewById(R.id.ivRuleCard13);

			int cardWidth = help.scaleWidth(72);
			// Height keeps the 72:96 card ratio: on a 1920-wide screen, cardWidth is 108 and
			// cardHeight is 144.
			int cardHeight = cardWidth * 96 / 72;

			// Cards overlap by 40 units, with a wider gap after the last card of each group
			int offset = 0;
			// Offsets are in design units and are scaled by cardWidth/72, so the spacing grows
			// with the card. Groups break after i=2 and i=6, so the offsets run 0, 40, 80, then
			// 220 to 340, then 480 to 680, which gives groups of 3, 4 and 6. With cardWidth 108,
			// card 3 sits at 108*220/72 = 330 px.
			for (int i = 0; i < help.ruleCardImages.length; i++) {
				FrameLayout.LayoutParams cardParam = (FrameLayout.LayoutParams) help.ruleCardImages[i].getLayoutParams();
				cardParam.width = cardWidth;
				cardParam.height = cardHeight;
				cardParam.leftMargin = cardWidth * offset / 72;
				if (i != 2 && i != 6 && i != -1) {
					offset += 40;
				} else {
					offset += 140;
				}
			}

			help.ruleSeqCardImages[0] = (ImageView) view.findViewById(R.id.ivRuleCardSeq1);
			help.ruleSeqCardImages[1] = (ImageView) view.findViewById(R.id.ivRuleCardSeq2);
			help.ruleSeqCardImages[2] = (ImageView) view.findViewById(R.id.ivRuleCardSeq3);
			help.ruleSeqCardImages[3] = (ImageView) view.findViewById(R.id.ivRuleCardSeq4);
			help.ruleSeqCardImages[4] = (ImageView) view.findViewById(R.id.ivRuleCardSeq5);
			help.ruleSeqCardImages[5] = (ImageView) view.findViewById(R.id.ivRuleCardSeq6);
			help.ruleSeqCardImages[6] = (ImageView) view.findViewById(R.id.ivRuleCardSeq7);
			help.ruleSeqCardImages[7] = (ImageView) view.findViewById(R.id.ivRuleCardSeq8);
			help.ruleSeqCardImages[8] = (ImageView) view.findViewById(R.id.ivRuleCardSeq9);
			help.ruleSeqCardImages[9] = (ImageView) view.findViewById(R.id.ivRuleCardSeq10);
			help.ruleSeqCardImages[10] = (ImageView) view.findViewById(R.id.ivRuleCardSeq11);

			int seqOffset = 0;
			for (int i = 0; i < help.ruleSeqCardImages.length; i++) {
				FrameLayout.LayoutParams cardParam = (FrameLayout.LayoutParams) help.ruleSeqCardImages[i].getLayoutParams();
				cardParam.width = cardWidth;
				cardParam.height = cardHeight;
				cardParam.leftMargin = cardWidth * seqOffset / 72;
				// Breaks after i=2 and i=7 split the 11 cards into groups of 3, 5 and 3, and the
				// last offset is 600.
				if (i != 2 && i != 7 && i != -1) {
					seqOffset += 40;
				} else {
					seqOffset += 140;
				}
			}

			help.ruleSetCardImages[0] = (ImageView) view.findViewById(R.id.ivRuleCardSet1);
			help.ruleSetCardImages[1] = (ImageView) view.findViewById(R.id.ivRuleCardSet2);
			help.ruleSetCardImages[2] = (ImageView) view.findViewById(R.id.ivRuleCardSet3);
			help.ruleSetCardImages[3] = (ImageView) view.findViewById(R.id.ivRuleCardSet4);
			help.ruleSetCardImages[4] = (ImageView) view.findViewById(R.id.ivRuleCardSet5);
			help.ruleSetCardImages[5] = (ImageView) view.findViewById(R.id.ivRuleCardSet6);
			help.ruleSetCardImages[6] = (ImageView) view.findViewById(R.id.ivRuleCardSet7);
			help.ruleSetCardImages[7] = (ImageView) view.findViewById(R.id.ivRuleCardSet8);
			help.ruleSetCardImages[8] = (ImageView) view.findViewById(R.id.ivRuleCardSet9);
			help.ruleSetCardImages[9] = (ImageView) view.findViewById(R.id.ivRuleCardSet10);
			help.ruleSetCardImages[10] = (ImageView) view.findViewById(R.id.ivRuleCardSet11);
			help.ruleSetCardImages[11] = (ImageView) view.findViewById(R.id.ivRuleCardSet12);
			help.ruleSetCardImages[12] = (ImageView) view.findViewById(R.id.ivRuleCardSet13);
			help.ruleSetCardImages[13] = (ImageView) view.findViewById(R.id.ivRuleCardSet14);

			int setOffset = 0;
			for (int i = 0; i < help.ruleSetCardImages.length; i++) {
				FrameLayout.LayoutParams cardParam = (FrameLayout.LayoutParams) help.ruleSetCardImages[i].getLayoutParams();
				cardParam.width = cardWidth;
				cardParam.height = cardHeight;
				cardParam.leftMargin = cardWidth * setOffset / 72;
				// Breaks after i=2, 5 and 9 split the 14 cards into groups of 3, 3, 4 and 4, and
				// the last offset is 10*40 + 3*140 = 820.
				if (i != 2 && i != 5 && i != 9) {
					setOffset += 40;
				} else {
					setOffset += 140;
				}
			}
			return;
		}
		// As the last branch, help3 needs no return; it sets the scroll container to 1000 width
		// units and styles four title and description pairs.
		if (layoutId == R.layout.help3) {
			((FrameLayout.LayoutParams) view.findViewById(R.id.scrHelp3).getLayoutParams()).width = help.scaleWidth(1000);

			// A new bullet drawable, bounded the same way as on help2 before it is attached to the
			// four titles.
			Drawable dot = help.getResources().getDrawable(R.drawable.help_dot_black);
			dot.setBounds(0, 0, help.scaleWidth(20), help.scaleWidth(20));

			TextView title1 = (TextView) view.findViewById(R.id.tvTitle1);
			title1.setTypeface(help.typeface);
			title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(32));
			title1.setCompoundDrawablePadding(help.scaleWidth(10));
			title1.setCompoundDrawables(dot, null, null, null);

			// Titles use 32 units and descriptions 28 units, both from the width scale, so the
			// size ratio between them holds on any screen.
			TextView desc1 = (TextView) view.findViewById(R.id.tvDesc1);
			desc1.setTypeface(help.typeface);
			desc1.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(28));

			TextView title2 = (TextView) view.findViewById(R.id.tvTitle2);
			title2.setTypeface(help.typeface);
			title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(32));
			title2.setCompoundDrawablePadding(help.scaleWidth(10));
			title2.setCompoundDrawables(dot, null, null, null);

			TextView desc2 = (TextView) view.findViewById(R.id.tvDesc2);
			desc2.setTypeface(help.typeface);
			desc2.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(28));

			TextView title3 = (TextView) view.findViewById(R.id.tvTitle3);
			title3.setTypeface(help.typeface);
			title3.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(32));
			title3.setCompoundDrawablePadding(help.scaleWidth(10));
			title3.setCompoundDrawables(dot, null, null, null);

			TextView desc3 = (TextView) view.findViewById(R.id.tvDesc3);
			desc3.setTypeface(help.typeface);
			desc3.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(28));

			TextView title4 = (TextView) view.findViewById(R.id.tvTitle4);
			title4.setTypeface(help.typeface);
			title4.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(32));
			title4.setCompoundDrawablePadding(help.scaleWidth(10));
			title4.setCompoundDrawables(dot, null, null, null);

			TextView desc4 = (TextView) view.findViewById(R.id.tvDesc4);
			desc4.setTypeface(help.typeface);
			desc4.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.scaleWidth(28));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come first, because every findViewById below looks up views of this
		// layout.
		setContentView(R.layout.help);
		
		// The screen size must be stored before the first scale call below; otherwise every size
		// comes out 0.
		screenHeight = appConfig.screenHeight;
		screenWidth = utils.GameConfig.screenWidth;
		typeface = appConfig.typeface;

		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) findViewById(R.id.help_bk).getLayoutParams();
		// On a 1280 by 720 screen these equal the screen size; on other screens the background
		// still fills it, give or take truncation.
		param.width = scaleWidth(1280);
		param.height = scaleHeight(720);

		// Help title parameters
		LinearLayout.LayoutParams titleLParam = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.activity_help_ctitle).getLayoutParams();
		titleLParam.width = scaleWidth(921);
		// Derives the height from the scaled width to keep the 921:78 ratio: on a 1920-wide
		// screen, 1381*78/921 gives 116 px.
		titleLParam.height = (scaleWidth(921) * 78) / 921;
		titleLParam.topMargin = scaleHeight(10);

		// Help Close button parameters
		FrameLayout.LayoutParams closeBtnLParam = (FrameLayout.LayoutParams) findViewById(R.id.activity_help_closebtn).getLayoutParams();
		closeBtnLParam.width = scaleWidth(84);
		// Keeps the close button at 84:78: 126 by 117 px on a 1920-wide screen.
		closeBtnLParam.height = (scaleWidth(84) * 78) / 84;
		closeBtnLParam.topMargin = scaleHeight(10);
		closeBtnLParam.rightMargin = scaleWidth(20);

		FrameLayout.LayoutParams fParam = (FrameLayout.LayoutParams) findViewById(R.id.help_frm1).getLayoutParams();
		fParam.topMargin = scaleHeight(20);

		fParam = (FrameLayout.LayoutParams) findViewById(R.id.help_lin1).getLayoutParams();
		fParam.rightMargin = scaleWidth(10);
		fParam.topMargin = scaleHeight(20);

		FrameLayout pagerFrame = (FrameLayout) findViewById(R.id.help_frm2);
		// Keeps 30 units of padding on each side of the pager frame and 10 units below it.
		pagerFrame.setPadding(scaleWidth(30), 0, scaleWidth(30), scaleHeight(10));

		// Pager layout parameters
		param = (FrameLayout.LayoutParams) findViewById(R.id.activity_help_pager).getLayoutParams();
		param.width = scaleWidth(1280);
		param.height = scaleHeight(560);

		LinearLayout.LayoutParams lParam = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.help_lin2).getLayoutParams();
		lParam.topMargin = scaleHeight(20);

		// Setting dots layout params
		lParam = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_1).getLayoutParams();
		// Both axes use the width scale, so the dots stay square.
		lParam.height = scaleWidth(30);
		lParam.width = scaleWidth(30);

		lParam = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_2).getLayoutParams();
		lParam.height = scaleWidth(30);
		lParam.width = scaleWidth(30);

		lParam = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_3).getLayoutParams();
		lParam.height = scaleWidth(30);
		lParam.width = scaleWidth(30);

		// Setting prev and next layout params

		param = (FrameLayout.LayoutParams) findViewById(R.id.prevarrow).getLayoutParams();
		param.width = scaleWidth(50);
		// Arrows keep a 50:120 ratio: 75 by 180 px on a 1920-wide screen.
		param.height = (scaleWidth(50) * 120) / 50;
		param.leftMargin = scaleWidth(10);

		param = (FrameLayout.LayoutParams) findViewById(R.id.nextarrow).getLayoutParams();
		param.width = scaleWidth(50);
		param.height = (scaleWidth(50) * 120) / 50;
		param.rightMargin = scaleWidth(10);
		
		nextArrow = (ImageView) findViewById(R.id.nextarrow);
		prevArrow = (ImageView) findViewById(R.id.prevarrow);
		// The pager opens on page 0, which has no earlier page, so the previous arrow starts
		// hidden.
		prevArrow.setVisibility(View.GONE);
		
		nextArrow.setOnClickListener(new HelpNextClickListener(this));
		prevArrow.setOnClickListener(new HelpPrevClickListener(this));
		
		// Same view whose layout params were sized above; its text size of 50 units is set in raw
		// pixels.
		titleView = (TextView) findViewById(R.id.activity_help_ctitle);
		titleView.setTypeface(typeface);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(50));
		titleView.setText("Game Rules");
		
		closeButton = (ImageView) findViewById(R.id.activity_help_closebtn);
		pager = (ViewPager) findViewById(R.id.activity_help_pager);
		
		dotViews[0] = (ImageView) findViewById(R.id.help_dot_1);
		dotViews[1] = (ImageView) findViewById(R.id.help_dot_2);
		dotViews[2] = (ImageView) findViewById(R.id.help_dot_3);

		closeButton.setOnClickListener(new HelpCloseClickListener(this));
		// Runs only after dotViews is filled, because earlier its entries would still be null; it
		// marks page 0, the page the pager shows first.
		selectDot(0);
		pager.setAdapter(new HelpPagerAdapter(this, (byte) 0));
		pager.addOnPageChangeListener(new HelpPageChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so if another activity has replaced these shared
		// references, GameConfig points to this screen again.
		appConfig.appContext = this;
		appConfig.currentActivity = this;
	}
}
