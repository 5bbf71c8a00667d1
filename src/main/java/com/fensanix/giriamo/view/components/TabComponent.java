/*
 * Shows three tabs in a shared content area, clearing it on every switch. Tabs 1 and 2 (and any
 * other number) get a new RouletteComponent with its own images. Tab 3 inflates a table with a PDF
 * button and a plant list button, and the list button is hidden when CardinalsManager reports no
 * location. Choosing a plant looks it up in PlantsManager by its localized name. If found, the
 * content is replaced by a details view and the plant listener gets a callback that rebuilds the
 * list. If not, an info dialog is shown.
 */
package com.fensanix.giriamo.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fensanix.giriamo.R;
import com.fensanix.giriamo.controller.CardinalsManager;
import com.fensanix.giriamo.controller.PlantsManager;
import com.fensanix.giriamo.data.PlantDetail;
import com.fensanix.giriamo.utils.Constants;
import com.fensanix.giriamo.utils.Utils;

public class TabComponent extends LinearLayout {

	public interface Tab3ViewPdfListener {
		public void onViewPdf();
	}

	/**
	 * The receiver keeps the Tab3PlantBackPressed it is given and calls backPressed() to bring the
	 * plant list back.
	 */
	public interface Tab3PlantClickListener {
		public void onPlantClicked(Tab3PlantBackPressed callback);
	}

	public interface Tab3PlantBackPressed {
		public void backPressed();
	}

	private Button mTabButton1;
	private Button mTabButton2;
	private Button mTabButton3;
	private Tab3ViewPdfListener mOnViewPdfClickListener;
	private Tab3PlantClickListener mOnPlantClickListener;
	private LinearLayout mTabContent;
	private LinearLayout mTabComponent;
	private LayoutInflater mLayoutInflater;

	/** The plant images */
	private int mPlantImages[] = { R.drawable.plant_1, R.drawable.plant_2, R.drawable.plant_3, R.drawable.plant_4,
			R.drawable.plant_5, R.drawable.plant_6, R.drawable.plant_7, R.drawable.plant_8, };

	/**
	 * Indexed by list position, so this must keep the same order as the name and image arrays here
	 * and in PlantsListAdapter. It supplies the title in the details view.
	 */
	private int mPlantFamilyName[] = { R.string.plant_1_family, R.string.plant_2_family, R.string.plant_3_family,
			R.string.plant_4_family, R.string.plant_5_family, R.string.plant_6_family, R.string.plant_7_family,
			R.string.plant_8_family, };

	private int mPlantNames[] = { R.string.plant_1_name, R.string.plant_2_name, R.string.plant_3_name, R.string.plant_4_name,
			R.string.plant_5_name, R.string.plant_6_name, R.string.plant_7_name, R.string.plant_8_name, };

	public TabComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TabComponent(Context context) {
		super(context);
		init();
	}

	public void setOnViewPdfClickListener(Tab3ViewPdfListener listener) {
		this.mOnViewPdfClickListener = listener;
	}

	public void setOnPlantClickListener(Tab3PlantClickListener plantClickListener) {
		this.mOnPlantClickListener = plantClickListener;
	}

	public void init() {
		mLayoutInflater = LayoutInflater.from(getContext());
		mLayoutInflater.inflate(R.layout.tab_component, this, true);
		mTabButton1 = (Button) findViewById(R.id.button_tab_1);
		mTabButton2 = (Button) findViewById(R.id.button_tab_2);
		mTabButton3 = (Button) findViewById(R.id.button_tab_3);
		mTabContent = (LinearLayout) findViewById(R.id.tab_content);
		mTabComponent = (LinearLayout) findViewById(R.id.tab_component);

		// The first tab is built without setting a background, so the layout's own background
		// applies until a button is pressed.
		switchToComponent(1);

		mTabButton1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mTabComponent.setBackgroundResource(R.drawable.tab_1);
				switchToComponent(1);
			}
		});

		mTabButton2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mTabComponent.setBackgroundResource(R.drawable.tab_2);
				switchToComponent(2);
			}
		});

		mTabButton3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mTabComponent.setBackgroundResource(R.drawable.tab_3);
				switchToComponent(3);
			}
		});

	}

	public void switchToComponent(int tabComponent) {
		// Every switch throws away the old content, so a roulette's rotation and zoom are not kept
		// between tab changes.
		mTabContent.removeAllViews();

		switch (tabComponent) {
		case 1:
			RouletteComponent componentTab1 = new RouletteComponent(getContext());
			componentTab1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			componentTab1.setStaticImageResource(R.drawable.roulette_navigator_1);
			componentTab1.setRotatingImageResource(R.drawable.roulette_menu_1);
			mTabContent.addView(componentTab1);
			break;

		case 2:
			RouletteComponent componentTab2 = new RouletteComponent(getContext());
			componentTab2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			componentTab2.setStaticImageResource(R.drawable.roulette_navigator_2);
			componentTab2.setRotatingImageResource(R.drawable.roulette_menu_2);
			mTabContent.addView(componentTab2);
			break;

		case 3:
			mLayoutInflater.inflate(R.layout.tab_3_table, mTabContent, true);
			Button viewPdf = (Button) mTabContent.findViewById(R.id.button_view_pdf);
			final Button viewList = (Button) mTabContent.findViewById(R.id.button_allergeni);

			viewPdf.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (mOnViewPdfClickListener != null) {
						mOnViewPdfClickListener.onViewPdf();
					}
				}
			});

			// Without a location from CardinalsManager the plant list cannot be opened from this
			// tab.
			if (!CardinalsManager.instance().hasLocation()) {
				viewList.setVisibility(View.GONE);
			}

			// list
			viewList.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The table is replaced by the list. viewList is final so the back callback
					// below can click it again to rebuild this screen.
					mTabContent.removeAllViews();
					mLayoutInflater.inflate(R.layout.plants_list, mTabContent, true);
					// This searches from TabComponent itself, which still finds the list because
					// mTabContent is one of its descendants.
					ListView listView = (ListView) findViewById(R.id.plants_list);
					listView.setAdapter(new PlantsListAdapter(getContext()));

					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							// A null result means the plant cannot be shown, and the else branch
							// shows a dialog instead.
							PlantDetail details = PlantsManager.instance().canBeDisplayed(
									getContext().getString(mPlantNames[position]));
							if (details != null) {
								mTabContent.removeAllViews();
								if (mOnPlantClickListener != null) {
									// The listener is told before the details view is inflated.
									// Its backPressed() simply re-runs the list button's click
									// handler.
									mOnPlantClickListener.onPlantClicked(new Tab3PlantBackPressed() {
										public void backPressed() {
											viewList.performClick();
										}
									});
								}

								mLayoutInflater.inflate(R.layout.plant_details, mTabContent, true);

								TextView name = (TextView) findViewById(R.id.plant_name);
								TextView month = (TextView) findViewById(R.id.plant_month);
								TextView zone = (TextView) findViewById(R.id.plant_zone);
								TextView concentration = (TextView) findViewById(R.id.plant_concentration);
								ImageView image = (ImageView) findViewById(R.id.plant_image);

								name.setText(getContext().getString(mPlantFamilyName[position]));
								// The months, cardinals and concentration string arrays are
								// indexed by getMonth() and by enum ordinals, so their order must
								// match those values.
								month.setText(getContext().getString(R.string.category_month)
										+ getContext().getResources().getStringArray(R.array.months)[details
												.getMonth()]);
								zone.setText(getContext().getString(R.string.category_zone)
										+ getContext().getResources().getStringArray(R.array.cardinals)[details
												.getCardinals().ordinal()]);

								// HIGH concentration gets a red background, and every other level
								// gets orange.
								if (details.getConcentration() == Constants.PlantConcentration.HIGH) {
									concentration.setBackgroundResource(R.drawable.button_red);
								} else {
									concentration.setBackgroundResource(R.drawable.button_orange);
								}
								concentration.setText(getContext().getString(R.string.category_concentration)
										+ getContext().getResources().getStringArray(R.array.concentration)[details
												.getConcentration().ordinal()]);
								image.setImageResource(mPlantImages[position]);

							} else {
								Utils.showInfoDialog(getContext(), null, getContext().getString(R.string.no_plant),
										null);
							}
						}
					});
				}
			});
			break;

		// Any tab number other than 1 to 3 shows the same roulette as tab 1.
		default:
			RouletteComponent componentTab = new RouletteComponent(getContext());
			componentTab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			componentTab.setStaticImageResource(R.drawable.roulette_navigator_1);
			componentTab.setRotatingImageResource(R.drawable.roulette_menu_1);
			mTabContent.addView(componentTab);
			break;
		}

	}

}
