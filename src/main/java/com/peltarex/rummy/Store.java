/*
 * Shows a store screen of five purchase panels: four chip packs and, at index 4, an item with no
 * chips and a "remove ads" badge. All sizes are scaled from a 1280x720 reference layout to the
 * screen size held in the shared GameConfig. onCreate finds the views, fills in the chip amounts,
 * binds to the Play Store in-app billing service, builds billingHelper and then calls layoutViews,
 * which also writes the buy labels and attaches the panel click listeners. A panel's position i
 * ties it to entry i of the parallel arrays prices, productIds, buyPrices, chipsAmount and
 * buyTextIds, so onClick can start the purchase for productIds[i]. showAlert keeps at most one
 * dialog open, and onDestroy releases the helper, the dialog and the large backgrounds.
 */
package com.peltarex.rummy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import utils.PreferenceManager;

public class Store extends Activity implements View.OnClickListener 
{
	/**
	 * Shared singleton that supplies the screen size, typeface and chip formatter; onResume writes
	 * this activity back into it.
	 */
	private utils.GameConfig gameConfig=utils.GameConfig.getInstance();
	private FrameLayout coinBackground;
	private Animation clickAnimation;
	private ListView coinList;
	private ImageView closeButton;
	private Animation freeChipAnimation;
	/**
	 * Both stay 0 until onCreate copies them from gameConfig, so any scaling done before that
	 * yields 0-sized views.
	 */
	private int screenHeight = 0;
	private int screenWidth = 0;
	private TextView coinTitle;
	private utils.ChipUpdater resourceHelper;
	/**
	 * Converts a length on the 720-pixel-high reference to real pixels, multiplying before
	 * dividing to limit truncation; e.g. screenHeight 1080 and i=20 gives 1080*20/720 = 30.
	 */
	private int scaleHeight(int i) {
		return screenHeight * i/720;
	}
	@SuppressLint({"RtlHardcoded", "SetTextI18n"})
	private void layoutViews() {
		LinearLayout.LayoutParams coin_color = (LinearLayout.LayoutParams)findViewById(R.id.coine_per_title_bk).getLayoutParams();
		coin_color.topMargin = scaleHeight(20);
		coin_color.height = scaleHeight(8);
		// Reference width 850; on a 1920-wide screen this is 1920*850/1280 = 1275 pixels.
		coin_color.width = scaleWidth(1280 - 430);
		coin_color = (LinearLayout.LayoutParams)findViewById(R.id.coin_title).getLayoutParams();
		coin_color.width = LinearLayout.LayoutParams.MATCH_PARENT;
		coin_color.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		FrameLayout.LayoutParams coin_color2 = (FrameLayout.LayoutParams)findViewById(R.id.coine_per_bk).getLayoutParams();
		coin_color2.height = scaleHeight(720);
		coin_color2.width = scaleWidth(1280);
		coin_color2 = (FrameLayout.LayoutParams)findViewById(R.id.close_btn_coin).getLayoutParams();
		coin_color2.topMargin = scaleHeight(10);
		coin_color2.rightMargin = scaleWidth(20);
		coin_color2.width = scaleWidth(84);
		// Height comes from the scaled width at a 78:84 ratio, so the close icon keeps its shape
		// whatever the screen height is; at width 1280 it is 84*78/84 = 78.
		coin_color2.height = scaleWidth(84)*78/84;
		coin_color2 = (FrameLayout.LayoutParams)findViewById(R.id.coint_store_frm1).getLayoutParams();
		coin_color2.topMargin = scaleHeight(60);
		coin_color2.width=scaleWidth(1280 - 280);
		coin_color2 = (FrameLayout.LayoutParams)findViewById(R.id.coin_listview).getLayoutParams();
		coin_color2.leftMargin = scaleWidth(16);
		coin_color2.rightMargin = scaleWidth(16);
		coin_color2.height = scaleHeight(720 - 160);
		coin_color2 = (FrameLayout.LayoutParams)findViewById(R.id.listfrm).getLayoutParams();
		coin_color2.topMargin = scaleHeight(110);		
		
		
		
		
		
				// All five panels share one size, with height fixed at 300/285 of width; on a
				// 1920-wide screen the width is 285*1920/1280 = 427 and the height 427*300/285 =
				// 449.
				int panelWidth = scaleWidth(285);
				int panelHeight = panelWidth*300/285;
				LinearLayout.LayoutParams coin_color3 = (LinearLayout.LayoutParams) buyFrames[0].getLayoutParams();
				coin_color3.width = panelWidth;
				coin_color3.height = panelHeight;
				coin_color3 = (LinearLayout.LayoutParams) buyFrames[1].getLayoutParams();
				// Only the second panel gets side margins, which spaces it from its neighbours in
				// the row.
				coin_color3.leftMargin = scaleWidth(50);
				coin_color3.rightMargin = scaleWidth(50);
				coin_color3.width = panelWidth;
				coin_color3.height = panelHeight;
				coin_color3 = (LinearLayout.LayoutParams) buyFrames[2].getLayoutParams();
				coin_color3.width = panelWidth;
				coin_color3.height = panelHeight;
				coin_color3 = (LinearLayout.LayoutParams) buyFrames[3].getLayoutParams();
				coin_color3.width = panelWidth;
				coin_color3.height = panelHeight;
				coin_color3 = (LinearLayout.LayoutParams) buyFrames[4].getLayoutParams();
				coin_color3.width = panelWidth;
				coin_color3.height = panelHeight;
				
				
				
				
				// Each panel background is centred in its frame at a 231:240 aspect ratio derived
				// from the scaled width.
				int bgWidth = scaleWidth(231);
				int bgHeight = bgWidth*240/231;
				FrameLayout.LayoutParams coin_color4 = (FrameLayout.LayoutParams) bgImage1.getLayoutParams();
				coin_color4.width = bgWidth;
				coin_color4.height = bgHeight;
				coin_color4.gravity = Gravity.CENTER;
				coin_color4 = (FrameLayout.LayoutParams) bgImage2.getLayoutParams();
				coin_color4.width = bgWidth;
				coin_color4.height = bgHeight;
				coin_color4.gravity = Gravity.CENTER;
				coin_color4 = (FrameLayout.LayoutParams) bgImage3.getLayoutParams();
				coin_color4.width = bgWidth;
				coin_color4.height = bgHeight;
				coin_color4.gravity = Gravity.CENTER;
				coin_color4 = (FrameLayout.LayoutParams) bgImage4.getLayoutParams();
				coin_color4.width = bgWidth;
				coin_color4.height = bgHeight;
				coin_color4.gravity = Gravity.CENTER;
				coin_color4 = (FrameLayout.LayoutParams) bgImage5.getLayoutParams();
				coin_color4.width = bgWidth;
				coin_color4.height = bgHeight;
				coin_color4.gravity = Gravity.CENTER;
				
				
				
				
				// Each of the five titles is centred and pushed down by the same scaled offset.
				LinearLayout.LayoutParams coin_color5=(LinearLayout.LayoutParams)title1.getLayoutParams();
				coin_color5.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color5.topMargin=scaleHeight(80);			
					
				LinearLayout.LayoutParams coin_color6=(LinearLayout.LayoutParams)title2.getLayoutParams();
				coin_color6.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color6.topMargin=scaleHeight(80);
				
				LinearLayout.LayoutParams coin_color7=(LinearLayout.LayoutParams)title3.getLayoutParams();
				coin_color7.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color7.topMargin=scaleHeight(80);
							
				LinearLayout.LayoutParams coin_color8=(LinearLayout.LayoutParams)title4.getLayoutParams();
				coin_color8.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color8.topMargin=scaleHeight(80);
				
				LinearLayout.LayoutParams coin_color9=(LinearLayout.LayoutParams)title5.getLayoutParams();
				coin_color9.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color9.topMargin=scaleHeight(80);
				
				
				
				// The first four chip images share a 190:160 ratio; the fifth panel's image is
				// sized separately further down as a square.
				int chipWidth = scaleWidth(190);
				int chipHeight = chipWidth*160/190;		
				LinearLayout.LayoutParams coin_color10=(LinearLayout.LayoutParams)chipsImage1.getLayoutParams();
				coin_color10.width=chipWidth;
				coin_color10.height=chipHeight;
				coin_color10.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color10.topMargin=scaleHeight(65);
				
					
				LinearLayout.LayoutParams coin_color11=(LinearLayout.LayoutParams)chipsImage2.getLayoutParams();
				coin_color11.width=chipWidth;
				coin_color11.height=chipHeight;
				coin_color11.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color11.topMargin=scaleHeight(65);
				
				LinearLayout.LayoutParams coin_color12=(LinearLayout.LayoutParams)chipsImage3.getLayoutParams();
				coin_color12.width=chipWidth;
				coin_color12.height=chipHeight;
				coin_color12.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color12.topMargin=scaleHeight(65);
								
				LinearLayout.LayoutParams coin_color13=(LinearLayout.LayoutParams)chipsImage4.getLayoutParams();
				coin_color13.width=chipWidth;
				coin_color13.height=chipHeight;
				coin_color13.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color13.topMargin=scaleHeight(65);

				
				
				// price1 keeps the top margin from its XML, while price2 to price5 are pulled up
				// by 30 reference units. Because screenHeight is copied from the same value, that
				// margin equals scaleHeight(-30).
				LinearLayout.LayoutParams coin_color14=(LinearLayout.LayoutParams)price1.getLayoutParams();
				coin_color14.gravity=Gravity.CENTER_HORIZONTAL;	
								
				LinearLayout.LayoutParams coin_color15=(LinearLayout.LayoutParams)price2.getLayoutParams();
				coin_color15.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color15.topMargin=gameConfig.screenHeight * -30 /720;
				
				LinearLayout.LayoutParams coin_color16=(LinearLayout.LayoutParams)price3.getLayoutParams();
				coin_color16.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color16.topMargin=gameConfig.screenHeight * -30 /720;
				
				LinearLayout.LayoutParams coin_color17=(LinearLayout.LayoutParams)price4.getLayoutParams();
				coin_color17.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color17.topMargin=gameConfig.screenHeight * -30 /720;
				
				LinearLayout.LayoutParams coin_color18=(LinearLayout.LayoutParams)price5.getLayoutParams();
				coin_color18.gravity=Gravity.CENTER_HORIZONTAL;
				coin_color18.topMargin=gameConfig.screenHeight * -30 /720;
				
				LinearLayout.LayoutParams coin_color19 = (LinearLayout.LayoutParams)bottomLine.getLayoutParams();
				coin_color19.topMargin = gameConfig.screenHeight * 20 / 720;
				
				
				
				// Size of the buy label that sits at the bottom centre of each panel, at a 165:60
				// ratio.
				int overlayWidth = scaleWidth(165);
				int overlayHeight = overlayWidth*60/165;
						
				// The index here fixes the mapping used by onClick: label i shows prices[i], and
				// panel i reports clicks to this activity, which then buys productIds[i].
				for (int i = 0; i < 5; i++) {
					buyTexts[i] = (TextView)findViewById(buyTextIds[i]);
					FrameLayout.LayoutParams imgcolor =(FrameLayout.LayoutParams)buyTexts[i].getLayoutParams();
					imgcolor.width = overlayWidth;
					imgcolor.height = overlayHeight;				
					imgcolor.topMargin=scaleHeight(5);
					imgcolor.gravity=Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
	                buyTexts[i].setText("" + prices[i]);
	                buyFrames[i].setOnClickListener(this);
	                buyTexts[i].setTypeface(gameConfig.typeface,Typeface.BOLD);
	                buyTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(25));					
				}
				
				
				// Corner badge size at a 198:62 ratio, pinned to the top-left of the panel.
				int cornerWidth = scaleWidth(198);
				int cornerHeight = cornerWidth*62/198;	
				FrameLayout.LayoutParams imgcolor3 =(FrameLayout.LayoutParams)removeAdsImage1.getLayoutParams();
				imgcolor3.width = cornerWidth;
				imgcolor3.height = cornerHeight;				
				imgcolor3.gravity=Gravity.LEFT|Gravity.TOP; 
				imgcolor3.topMargin=scaleHeight(40);
				imgcolor3.leftMargin=scaleWidth(6);
				FrameLayout.LayoutParams imgcolor4 =(FrameLayout.LayoutParams)removeAdsImage2.getLayoutParams();
				imgcolor4.width = cornerWidth;
				imgcolor4.height = cornerHeight;				
				imgcolor4.gravity=Gravity.LEFT|Gravity.TOP; 
				imgcolor4.topMargin=scaleHeight(40);
				imgcolor4.leftMargin=scaleWidth(6);
				FrameLayout.LayoutParams imgcolor5 =(FrameLayout.LayoutParams)removeAdsImage3.getLayoutParams();
				imgcolor5.width = cornerWidth;
				imgcolor5.height = cornerHeight;				
				imgcolor5.gravity=Gravity.LEFT|Gravity.TOP; 
				imgcolor5.topMargin=scaleHeight(40);
				imgcolor5.leftMargin=scaleWidth(6);
				FrameLayout.LayoutParams imgcolor6 =(FrameLayout.LayoutParams)removeAdsImage3.getLayoutParams();
				imgcolor6.width = cornerWidth;
				imgcolor6.height = cornerHeight;				
				imgcolor6.gravity=Gravity.LEFT|Gravity.TOP; 
				imgcolor6.topMargin=scaleHeight(40);
				imgcolor6.leftMargin=scaleWidth(6);
				
				
				// The fifth panel's image is square, with its height set from the scaled width.
				int imgWidth = scaleWidth(100);
				FrameLayout.LayoutParams imgcolor7 =(FrameLayout.LayoutParams)chipsImage5.getLayoutParams();
				imgcolor7.width = imgWidth;
				imgcolor7.height = imgWidth;				
				imgcolor7.gravity=Gravity.CENTER_HORIZONTAL;
				imgcolor7.topMargin=scaleHeight(100);
					
			}

	// Runs the given bundle's handling on the UI thread of the store
	static void runBundleOnUiThread(Store store, Bundle bundle) {
		// runOnUiThread runs the runnable at once when already on the UI thread and otherwise
		// queues it, so this is callable from billing callbacks on other threads.
		store.runOnUiThread(new LoadPricesRunnable(store, bundle));
	}

	/**
	 * Converts a length on the 1280-pixel-wide reference to real pixels; e.g. screenWidth 1920 and
	 * i=25 gives 1920*25/1280 = 37.
	 */
	private int scaleWidth(int i){
		return screenWidth * i/1280;
	}
	/**
	 * The one dialog this activity owns; showAlert replaces it and onDestroy cancels it.
	 */
	Dialog alertDialog;
	@SuppressLint("SetTextI18n")
	final void showAlert(String message, boolean isSignInThis){
		
			// Any dialog still showing is cancelled before a new one is built, so repeated alerts
			// do not stack; failures are only logged.
			try {
				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.cancel();
					alertDialog = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			alertDialog = new Dialog(this,R.style.Theme_Transparent);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setContentView(R.layout.alert_play_signin);

			int hPad = scaleWidth(20);
			int vPad = scaleHeight(20);
			LinearLayout.LayoutParams layoutParams;


			TextView title = (TextView) alertDialog.findViewById(R.id.tvTitle);
			title.setPadding(hPad, vPad, hPad, vPad);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
			title.setTypeface(gameConfig.typeface);
			// The flag only picks the title; the message text always comes from the caller.
			title.setText(isSignInThis ? "ALERT" : "Purchase Failed");

			layoutParams = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.line).getLayoutParams();
			layoutParams.height = scaleHeight(4);
			layoutParams.width = scaleWidth(1280 - 680);

			TextView text = (TextView) alertDialog.findViewById(R.id.tvMessage);
			text.setTypeface(gameConfig.typeface);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));

			Button btnOk = (Button) alertDialog.findViewById(R.id.button1);
			btnOk.setTypeface(gameConfig.typeface);
			btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
			btnOk.setText("Ok");
			// The OK button is hidden, so the close button wired below is the way the user leaves
			// the dialog.
			btnOk.setVisibility(View.GONE);
			



			layoutParams = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.button1).getLayoutParams();
			layoutParams.height = scaleHeight(60);
			layoutParams.width = scaleWidth(120);

			layoutParams = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.button2).getLayoutParams();
			layoutParams.height = scaleHeight(60);
			layoutParams.width = scaleWidth(150);
			layoutParams.leftMargin = scaleWidth(20);


			layoutParams = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.tvMessage).getLayoutParams();
			layoutParams.topMargin = scaleHeight(30);

			layoutParams = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.llButtons).getLayoutParams();
			layoutParams.topMargin = scaleHeight(30);

			Button btn_close=(Button)alertDialog.findViewById(R.id.btnClose);
			btn_close.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) btn_close.getLayoutParams();
			buttonParams.width = scaleWidth(84);
			// Unlike the store's own close button, this height is scaled from screen height rather
			// than derived from the width.
			buttonParams.height = scaleHeight(78);

			text.setText(message);

			btn_close.setOnClickListener(new DismissStoreClickListener(this));

			
			// Skips showing the dialog when the activity is already finishing, since its window
			// may no longer be valid.
			if(!isFinishing()) {
				alertDialog.show();
			}
			
			
			
	
}
		
private String[] indexes = {"0", "1", "2", "3", "4"};
/**
 * Indices 0 to 4 match the other per-panel arrays; onClick finds the tapped view's index here.
 */
private FrameLayout buyFrames[] = new FrameLayout[5];
private ServiceConnection serviceConnection;
com.b.a.b_2 billingHelper;
/**
 * Each listener is built with this activity, so billing callbacks can reach back into the store.
 */
com.b.a.l purchaseListener = new PurchaseFinishedListener(this);
com.b.a.n queryListener = new InventoryListener(this);
com.b.a.j billingListener = new ConsumeFinishedListener(this);
/**
 * Display strings written onto the buy labels; buyPrices holds the same amounts as numbers.
 */
String prices[] = {"$9.99", "$4.99", "$2.99", "$0.99", "$2.99"};
com.a.a.a.a_2 helper;
private Double[] buyPrices = {9.99, 4.99, 2.99, 0.99, 2.99};
/**
 * Index 4 is the item with no chips; its chipsAmount entry is 0.
 */
String productIds[] = {"rummypack4", "rummypack3", "rummypack2", "rummypack1", "rummyremoveads"}; 
/**
 * Chip counts per pack, formatted into the price1 to price5 labels in onCreate.
 */
private int[] chipsAmount={5000000,1500000,500000,100000,0};


Bundle bundle = new Bundle();
private ImageView bgImage1,bgImage2,bgImage3,bgImage4,bgImage5;
private ImageView chipsImage1,chipsImage2,chipsImage3,chipsImage4,chipsImage5;
private TextView title1,title2,title3,title4,title5;
private TextView price1,price2,price3,price4,price5;
private ImageView removeAdsImage1,removeAdsImage2,removeAdsImage3;

private LinearLayout bottomLine;
private int[] buyTextIds = {R.id.txt_btn_buy1, R.id.txt_btn_buy2,
		R.id.txt_btn_buy3, R.id.txt_btn_buy4, R.id.txt_btn_buy5};
TextView[] buyTexts = new TextView[5];


private int selectedIndex = -1;
private String lastPurchaseSku = "";
private String lastPurchaseInfo = "";

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.store);
	
	freeChipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim);
	Context context = getApplicationContext();
	resourceHelper = new utils.ChipUpdater(context);	
	
	// These must be set before any scaleWidth or scaleHeight call below, including the ones in
	// layoutViews.
	screenHeight = gameConfig.screenHeight;
	screenWidth = utils.GameConfig.screenWidth;
	clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);	
	coinBackground = this.findViewById(R.id.coine_per_bk);	
	coinTitle = this.findViewById(R.id.coin_title);
	// Title text size in pixels, scaled from the width so that text grows with the panels.
	coinTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(50));
	coinTitle.setTypeface(gameConfig.typeface);
	coinList = this.findViewById(R.id.coin_listview);		
	closeButton = this.findViewById(R.id.close_btn_coin);
    closeButton.setOnClickListener(this);
    PurchaseMessageCallback callback = new PurchaseMessageCallback(this);
    Handler mPurchaseMsgCallbacks = new Handler(callback);
    bottomLine = this.findViewById(R.id.store_line_botom);
    
    
	// Finds each panel and its child views. The fourth panel has no remove-ads image, and
	// removeAdsImage3 belongs to the fifth panel.
	buyFrames[0] = (FrameLayout)findViewById(R.id.frm_1);	
	
	bgImage1 = (ImageView)findViewById(R.id.imgbg);
	title1 = (TextView)findViewById(R.id.txt_title1);
	price1 = (TextView)findViewById(R.id.txt_title10);
	chipsImage1 = (ImageView)findViewById(R.id.imgchips1);
	removeAdsImage1=(ImageView)findViewById(R.id.imgRemovead1);
	
	buyFrames[1] = (FrameLayout)findViewById(R.id.frm_2);
	
	bgImage2 = (ImageView)findViewById(R.id.imgbg2);
	title2 = (TextView)findViewById(R.id.txt_title2);
	price2 = (TextView)findViewById(R.id.txt_title20);
	chipsImage2 = (ImageView)findViewById(R.id.imgchips2);
	removeAdsImage2=(ImageView)findViewById(R.id.imgRemovead2);
	
	buyFrames[2] = (FrameLayout)findViewById(R.id.frm_3);
	
	bgImage3 = (ImageView)findViewById(R.id.imgbg3);
	title3 = (TextView)findViewById(R.id.txt_title3);
	price3 = (TextView)findViewById(R.id.txt_title30);
	chipsImage3 = (ImageView)findViewById(R.id.imgchips3);
	
	buyFrames[3] = (FrameLayout)findViewById(R.id.frm_4);
	
	bgImage4 = (ImageView)findViewById(R.id.imgbg4);
	title4 = (TextView)findViewById(R.id.txt_title4);
	price4 = (TextView)findViewById(R.id.txt_title40);
	chipsImage4 = (ImageView)findViewById(R.id.imgchips4);
	
	buyFrames[4] = (FrameLayout)findViewById(R.id.frm_5);
	
	bgImage5 = (ImageView)findViewById(R.id.imgbg5);
	title5 = (TextView)findViewById(R.id.txt_title5);
	price5 = (TextView)findViewById(R.id.txt_title50);
	chipsImage5 = (ImageView)findViewById(R.id.imgchips5);
	removeAdsImage3=(ImageView)findViewById(R.id.imgRemovead3);
	
	// Labels show chip counts formatted by the shared formatter; the fifth label would read 0, so
	// it is hidden just after.
	price1.setText(""+(gameConfig.chipFormatter.format(chipsAmount[0])));
	price2.setText(""+(gameConfig.chipFormatter.format(chipsAmount[1])));		 
	price3.setText(""+(gameConfig.chipFormatter.format(chipsAmount[2])));
	price4.setText(""+(gameConfig.chipFormatter.format(chipsAmount[3])));
	price5.setText(""+(gameConfig.chipFormatter.format(chipsAmount[4])));
	price5.setVisibility(View.GONE);

	price1.setTypeface(gameConfig.typeface);
	price2.setTypeface(gameConfig.typeface);
	price3.setTypeface(gameConfig.typeface);
	price4.setTypeface(gameConfig.typeface);
	price5.setTypeface(gameConfig.typeface);
	price1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(25));
	price2.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(25));
	price3.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(25));
	price4.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(25));
	price5.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(25));
	    

	//in app billing
	try
	{
		
		
	// Binds to the Play Store billing service with an explicit package, then creates billingHelper
	// and registers a setup listener. Any exception here is only logged and the screen is still
	// laid out, which is why onClick and onActivityResult check billingHelper for null.
	if(billingHelper == null)
	{
		serviceConnection = new BillingServiceConnection(this);
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		billingHelper = new com.b.a.b_2(this, base64EncodedPublicKey);
		 billingHelper.a(true);
		 billingHelper.a(new SetupFinishedListener(this));		 
			
	}

	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
	//end of in app billing
	layoutViews();
 }



@Override
protected void onDestroy() {
	super.onDestroy();
	// Each cleanup step has its own try, so a failure in one does not skip the rest.
	try {
		if(billingHelper != null)
		{
			billingHelper.a();

		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	try {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.cancel();
			alertDialog = null;
		}
	} catch (Exception e) {

		e.printStackTrace();
	}

	try {
		// Clearing the background resources lets the large store images be released along with the
		// activity.
		coinBackground.setBackgroundResource(0);
		closeButton.setBackgroundResource(0);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	

	
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Pass on the activity result to the helper for handling
    if (billingHelper == null) {
        return;
    }

    // not handled by the billing helper, so pass it on
    if (!billingHelper.a(requestCode, resultCode, data)) {

    	super.onActivityResult(requestCode, resultCode, data);

    }
    else {
         Log.d("SERVICES","onActivityResult handled by IABUtil.");

    }
}


@Override
public void onBackPressed() {
	// Finishes with the same slide-out transition as the close button; overridePendingTransition
	// must follow finish() to apply.
	finish();
	overridePendingTransition(R.anim.none, R.anim.close_from_right);
}

@Override
public void onClick(View v) {
	// The close button finishes the store at once and returns, so the panel loop never sees it.
	if (v == closeButton){
		SoundManager.playButtonClick();
		closeButton.startAnimation(clickAnimation);
		finish();
		overridePendingTransition(R.anim.none, R.anim.close_from_right);
		return;
	}

	// Matching the tapped view by identity gives the panel index that selects the product.
	for (int i= 0; i < buyFrames.length; i++) 
	{
		if (v ==buyFrames[i]) 
		{
			SoundManager.playButtonClick();
			try {
				// For the item at index 4, when PreferenceManager.isAdShown() is true, an alert
				// telling the user to restore is shown instead of starting a purchase.
				if (PreferenceManager.isAdShown() && 
						i==4) {
					
					showAlert("You have Already purchase this package\nPlease restore game", true);
					
				} else {
					
					// Leaves quietly when billing setup did not produce a helper, so a tap then
					// does nothing.
					if (billingHelper == null || purchaseListener == null) {
						return;
					}
					// This request code goes out with the purchase; results coming back through
					// onActivityResult are handed to billingHelper first.
					int purchaseCommand = 10001;
					// An empty product id means no purchase call is made for that panel.
					if (productIds[i].length() > 0) {
						billingHelper.a(Store.this,
								productIds[i], purchaseCommand,
								purchaseListener);
					}
				}
			}
				catch (Exception ex) {
					ex.printStackTrace();
			}
		}
	
	}
}


@Override
protected void onPause() {
	super.onPause();
}


@Override
protected void onResume() {
	super.onResume();
	// Registers this store as the current activity and context in the shared config while it is in
	// front.
	gameConfig.appContext = this;
	gameConfig.currentActivity = this;
}




 
}
