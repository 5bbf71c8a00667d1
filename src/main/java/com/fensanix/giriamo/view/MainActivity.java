/*
 * Runs the main screen: a header with buttons, a card list, and a content box holding a WebView
 * followed by a tab component. Clicks on cards, FAQ, info, credits and the tab's calendar action
 * show the WebView and load a local asset into it through loadCardOnWebView. The switchTo methods
 * toggle which views are visible and set the title. The back button's listener is swapped while a
 * plant is open in the tab, then restored. Pages can call back through the LoadSite bridge, and
 * links outside the assets are handed to other apps.
 */
package com.fensanix.giriamo.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fensanix.giriamo.R;
import com.fensanix.giriamo.utils.Constants;
import com.fensanix.giriamo.utils.Utils;
import com.fensanix.giriamo.view.components.CardsComponent;
import com.fensanix.giriamo.view.components.CardsComponent.CardsClickListener;
import com.fensanix.giriamo.view.components.TabComponent;
import com.fensanix.giriamo.view.components.TabComponent.Tab3PlantBackPressed;
import com.fensanix.giriamo.view.components.TabComponent.Tab3PlantClickListener;
import com.fensanix.giriamo.view.components.TabComponent.Tab3ViewPdfListener;

public class MainActivity extends Activity {
    private Button mCreditButton;
    private CardsComponent mCardsList;
    private LinearLayout mContentBox;
    private TabComponent mTabComponent;
    private Button mBackButton;
    private ImageButton mInfoButton;
    private ImageButton mFacebookIcon;
    private TextView mFacebookTitle;
    private Button mFaqButton;
    private WebView mWebView;
    private TextView mActivityTitle;
    /**
     * This field is recreated on every loadCardOnWebView call and registered under the same
     * JavaScript name.
     */
    private LoadSite mLoadSite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        mCreditButton = ((Button) findViewById(R.id.button_credits));

        mBackButton = ((Button) findViewById(R.id.button_back));
        mFaqButton = ((Button) findViewById(R.id.button_faq));
        mInfoButton = ((ImageButton) findViewById(R.id.button_info));

        mFacebookIcon = ((ImageButton) findViewById(R.id.facebook_icon));

        mCardsList = (CardsComponent) findViewById(R.id.cards_component);
        mActivityTitle = ((TextView) findViewById(R.id.text_title));
        mFacebookTitle = ((TextView) findViewById(R.id.facebook_title));

        mContentBox = (LinearLayout) findViewById(R.id.content_box);

        LayoutInflater lInflater = LayoutInflater.from(this);

        // With attachToRoot true, the WebView is added to mContentBox now, before the tab
        // component is added later.
        lInflater.inflate(R.layout.web_view, mContentBox, true);
        // It is looked up inside mContentBox because inflate with a root returns that root, not
        // the WebView.
        mWebView = (WebView) mContentBox.findViewById(R.id.web_view);

        // Page script must run for asset pages to call LoadSite.show.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
        mWebView.getSettings().setBuiltInZoomControls(true);

        mWebView.getSettings().setSupportZoom(true);
        // The initial zoom is the screen width scaled against 850px; see getScale.
        mWebView.setInitialScale(getScale());

        // Link clicks go through CustomWebViewClient, which chooses between loading in place and
        // opening another app.
        mWebView.setWebViewClient(new CustomWebViewClient());

        mTabComponent = new TabComponent(this);
        mTabComponent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        // The calendar image opens through switchToSimpleWebView, so the title and the FAQ button
        // stay as they were.
        mTabComponent.setOnViewPdfClickListener(new Tab3ViewPdfListener() {
            @Override
            public void onViewPdf() {
                switchToSimpleWebView();
                loadCardOnWebView(Constants.URL_CALENDAR);
            }
        });
        // While a plant is open, the back button is repurposed. Its first press hides it, restores
        // the normal label and the switchToTab listener, and only then tells the tab to go back.
        // Because the listener is restored first, the next time the button shows it returns to the
        // tab screen again.
        mTabComponent.setOnPlantClickListener(new Tab3PlantClickListener() {
            @Override
            public void onPlantClicked(final Tab3PlantBackPressed onBackPressed) {
                mBackButton.setVisibility(View.VISIBLE);
                mBackButton.setText(R.string.button_back_allergy);
                mBackButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBackButton.setVisibility(View.GONE);
                        mBackButton.setText(R.string.button_back);
                        mBackButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchToTab();
                            }
                        });
                        onBackPressed.backPressed();
                    }
                });
            }
        });

        // It is added after the WebView in the same box, so hiding the WebView in switchToTab
        // leaves the tab component in view.
        mContentBox.addView(mTabComponent);

        SpannableString buttonFaqSpan = new SpannableString(
                getString(R.string.button_vaccinni_antiallergenici));
        // Colours only the last four characters, so the string must have at least four characters
        // or setSpan throws.
        buttonFaqSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.faq_button)),
                buttonFaqSpan.length() - 4, buttonFaqSpan.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFaqButton.setText(buttonFaqSpan);

        mFaqButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchToSimpleWebView();
                // The button is hidden after switchToSimpleWebView, which does not touch it, so it
                // is not offered while the FAQ itself is shown.
                mFaqButton.setVisibility(View.GONE);
                loadCardOnWebView(Constants.URL_FAQ);
            }
        });

        // By default, back returns to the tab screen. The plant listener replaces this listener
        // and later restores an equivalent one.
        mBackButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchToTab();
            }
        });

        mCardsList.setCardsListener(new CardsClickListener() {

            @Override
            public void onCardClicked(int card) {
                handleCardClick(card);
            }
        });

        mInfoButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchToSimpleWebView();
                loadCardOnWebView(Constants.URL_INFO);
            }
        });

        // The icon and the title both open the same external page through whichever app handles
        // ACTION_VIEW for it.
        mFacebookIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Constants.URL_FACEBOOK));
                startActivity(intent);
            }
        });

        mFacebookTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Constants.URL_FACEBOOK));
                startActivity(intent);
            }
        });

        mCreditButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchToSimpleWebView();
                loadCardOnWebView(Constants.URL_CREDIT);
            }
        });
    }

    // Initial zoom (in percent) that fits an 850px wide page to the screen width
    private int getScale() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth(); // deprecated
        // The result is truncated after the multiply: a 720px width gives 720 / 850 * 100 = 84.7,
        // so 84; a 1080px width gives 127.
        return (int) (width / 850d * 100d);
    }

    /**
     * Hides the WebView and both header buttons so the tab component is what remains in the
     * content box; the card list is left as it is.
     */
    public void switchToTab() {
        mWebView.setVisibility(View.GONE);
        mBackButton.setVisibility(View.GONE);
        mFaqButton.setVisibility(View.GONE);
        mActivityTitle.setText(R.string.activity_title_1);
    }

    /**
     * This is the full card view. Unlike switchToSimpleWebView, it also shows the FAQ button and
     * sets the cards title.
     */
    public void switchToWebView() {
        mBackButton.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.VISIBLE);
        mFaqButton.setVisibility(View.VISIBLE);
        mActivityTitle.setText(R.string.cards_bar_title);
    }

    /**
     * Leaves the title and the FAQ button unchanged, so they keep whatever state came before.
     */
    public void switchToSimpleWebView() {
        mBackButton.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a list index to a page with an offset: indices 0 to 4 open cards 10 to 14, indices 5 to
     * 13 open cards 1 to 9, and any other index falls back to card 10.
     */
    public void handleCardClick(int card) {

        mBackButton.setVisibility(View.VISIBLE);
        Log.i("Trace", Integer.toString(card));

        switch (card) {

        case 0:
            loadCardOnWebView(Constants.URL_CARD_10);
            break;
        case 1:
            loadCardOnWebView(Constants.URL_CARD_11);
            break;
        case 2:
            loadCardOnWebView(Constants.URL_CARD_12);
            break;
        case 3:
            loadCardOnWebView(Constants.URL_CARD_13);
            break;
        case 4:
            loadCardOnWebView(Constants.URL_CARD_14);
            break;
        case 5:
            loadCardOnWebView(Constants.URL_CARD_1);
            break;
        case 6:
            loadCardOnWebView(Constants.URL_CARD_2);
            break;
        case 7:
            loadCardOnWebView(Constants.URL_CARD_3);
            break;
        case 8:
            loadCardOnWebView(Constants.URL_CARD_4);
            break;
        case 9:
            loadCardOnWebView(Constants.URL_CARD_5);
            break;
        case 10:
            loadCardOnWebView(Constants.URL_CARD_6);
            break;
        case 11:
            loadCardOnWebView(Constants.URL_CARD_7);
            break;
        case 12:
            loadCardOnWebView(Constants.URL_CARD_8);
            break;
        case 13:
            loadCardOnWebView(Constants.URL_CARD_9);
            break;

        default:
            loadCardOnWebView(Constants.URL_CARD_10);
        }

        // This runs right after the load call, so the title and the FAQ button change even while
        // the page is still loading.
        switchToWebView();
    }

    /**
     * fileName is relative to the assets folder, not a full URL.
     */
    public void loadCardOnWebView(String fileName) {

        // A fresh bridge is registered before loadUrl so that the page being loaded can reach
        // LoadSite.
        mLoadSite = new LoadSite(this);
        mWebView.addJavascriptInterface(mLoadSite, "LoadSite");
        mWebView.loadUrl("file:///android_asset/" + fileName);
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the activity closes only when finish runs from this dialog
        // listener.
        Utils.showAlertDialog(this, null, getString(R.string.dialog_confirm_exit), null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    /**
     * Exposed to page JavaScript as LoadSite; show(name) loads another asset file into the same
     * WebView, on the UI thread, since page script calls it on the bridge's own thread.
     */
    public class LoadSite {

        Context mContext;

        LoadSite(Context c) {
            mContext = c;
        }

        /**
         * Called from page script, for example LoadSite.show('card_2.html'). The name goes
         * unchanged to loadCardOnWebView, which also registers a new bridge.
         */
        public void show(final String site) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadCardOnWebView(site);
                }
            });
        }
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only asset pages load here, where script and LoadSite are on; others open outside.
            if (url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
            } else {
                // Any other scheme, such as http, is given to the system to open in another app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            // Returns true in both branches, because each branch has already handled the URL and
            // the WebView must not load it a second time.
            return true;
        }
    }

}
