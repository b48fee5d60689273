/*
 * Shows a list of T-shirt categories or models and, when a model is picked, looks up its product
 * on the shop API, derives its prices and variations, and opens CoverStyleActivityTshirt with it.
 * onCreate picks the data source from the intent. It either loads the models of a category id
 * through the background task progressLoadTshirtModels or shows a child list passed in.
 * fetchDataFromCIYA_SHOP and getProductDetail store the chosen TshirtModel and product id in
 * fields before sending the request, and onResponse reads those fields when the "getProductDetail"
 * reply arrives, so they must be set first. A "getCategoryListData" reply resolves a product id by
 * model name and feeds it into the same detail request.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.activity.SearchEditText;
import com.galnotra.mobile.cover.photo.adapter.InfoPageAdapter;
import com.galnotra.mobile.cover.photo.adapter.WebPagesAdapter;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.ServiceHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.Childs2;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.model.SearchLive;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onResponse branches on the same api names that this class passes to PostApi together with
 * itself, so each reply is routed by that name.
 */
public class CategoryActivityTshirt extends BaseActivity implements OnItemClickListner {

	/**
	 * Shared dialog that onItemClick dismisses; it is not assigned in this class, so it must be
	 * set before an item click arrives.
	 */
	public static AlertDialog alert;
	/**
	 * Set to the current instance in onCreate so other code can reach the live screen; cleared when that instance is destroyed.
	 */
	public static CategoryActivityTshirt referenceCategoryActivity;


	@BindView(R.id.svHome) NestedScrollView svHome;

	/**
	 * Intent extra that chooses the data source in onCreate: "find_by_id" loads models by category
	 * id, and any other value shows the passed child list.
	 */
	String what_happen;


	private RecyclerView recyclerView;
	private TshirtAdapter adapter;
	private TshirtModelAdapter adapterModel;


	private WebPagesAdapter webPageAdapter;
	private InfoPageAdapter infoPageAdapter;

	private Customer customer = new Customer();
	/**
	 * Read from the "id" preference in onCreate; it is an empty string when none is stored.
	 */
	private String customerId;
	/**
	 * Becomes true as soon as a getCategoryListData reply is handled, whether or not that reply
	 * holds data.
	 */
	private boolean isApiCalled = false;


	private SearchEditText search;
	/**
	 * Product id of the last detail request; onResponse opens the next screen only when this is
	 * non-null.
	 */
	public String mainProductId;

	/**
	 * Filled by progressLoadTshirtModels on a background thread and handed to TshirtModelAdapter;
	 * displayTshirtModels clears list_childs, not this list, so each load appends to what is
	 * already here.
	 */
	public ArrayList<TshirtModel> listTshirtsModel = new ArrayList<>();
	/**
	 * Model being priced. Each fetchDataFromCIYA_SHOP or getProductDetail call replaces it, and
	 * onResponse updates it in place before sending it on to CoverStyleActivityTshirt.
	 */
	public TshirtModel tshirtModel;
	ArrayList<Childs2> list_childs = new ArrayList<Childs2>();
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		referenceCategoryActivity = this;
		setContentView(R.layout.activity_category_tshirt);
		ButterKnife.bind(this);

		setToolbarTheme();
		setScreenLayoutDirection();
		// The progress shown here is hidden by whichever path fills the list:
		// displayCategoryTshirt, the task's onPostExecute, or the empty-list branch below.
		showProgress("");

		try {

			settvTitle(getIntent().getStringExtra("category_name"));

			 what_happen = getIntent().getStringExtra("what_happen");
			// The "find_by_id" path reads category_id, which defaults to 0 when the extra is
			// absent, and loads its models in the background.
			if (what_happen.equals("find_by_id")) {

				int category_id = getIntent().getIntExtra("category_id", 0);
				displayTshirtModels(String.valueOf(category_id));
			}
			else {
				// Any other value expects a serializable list of Childs2 under "child_list"; a
				// null or empty list only hides the progress.
				ArrayList<Childs2> child_list = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
				if (child_list != null && child_list.size() > 0) {
					for (int i = 0; i < child_list.size(); i++) {
					}
					displayCategoryTshirt(child_list);
				} else {
					dismissProgress();
				}
			}

		}catch (Exception e){}

		// hide search notification
		hideSearchNotification();

		showBackButton();

		// bottom bar set
		setBottomBar("account",svHome);


		infoPages();

		customerId = getPreferences().getString("id", "");

		setToolBarTheme();
		setTheme();

		search = (SearchEditText) findViewById(R.id.query);
		search.clearFocus();
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});


	}

	/**
	 * Display tshirts category
	 *
	 */
	public void displayCategoryTshirt(ArrayList<Childs2> significant_list) {
		try {
			dismissProgress();
			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

			// Shows the given children in a one-column grid with 2dp spacing, and hides the
			// progress first.
			adapter = new TshirtAdapter(this, significant_list);
			GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
			recyclerView.setLayoutManager(mLayoutManager);
			recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setAdapter(adapter);
		}catch (Exception e){}

	}

	/**
	 * Display tshirts category model
	 *
	 */
	public void displayTshirtModels(String modelGroupId) {
		list_childs.clear();
		// Runs on the thread pool executor, so this load does not queue behind other AsyncTasks on
		// the default serial executor.
		new progressLoadTshirtModels(modelGroupId).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}




	/**
	 * Using to API product detail to display option
	 */
	public void getProductDetail(String product_id,TshirtModel tshirtModel) {
		// Both fields are stored before the request because onResponse reads them when the reply
		// comes back.
		this.mainProductId = product_id;
		this.tshirtModel = tshirtModel;
		if (Utils.isInternetConnected(this)) {
			// "getProductDetail" is the key that onResponse matches to route this reply.
			PostApi productDetail = new PostApi(this, "getProductDetail", this ,getlanuage());
			try {
				JSONObject mainObj = new JSONObject();
				// The product id goes in the "include" field of the JSON body, and the URL gets
				// the stored Currency_text preference appended, which is empty when unset.
				mainObj.put("include", product_id);
				productDetail.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), mainObj.toString());
			} catch (Exception e) {
				// If building or sending the request fails, the progress is hidden without a
				// message.
				dismissProgress();
			}
		} else {
			dismissProgress();
			Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
		}
	}



	/**
	 *
	 * Api call from CIYAShop to get product details.
	 *
	 */



	public void fetchDataFromCIYA_SHOP(String cat_name,TshirtModel tshirtModel) {

		// The lookup uses the model's own model_id as the product id; a null model ends with an
		// "Invalid product Id !" toast.
		this.tshirtModel = tshirtModel;

		if (Utils.isInternetConnected(this)) {

			showProgress("");

			try {

				if (tshirtModel != null) {
					getProductDetail(String.valueOf(this.tshirtModel.getModel_id()),this.tshirtModel);
				} else {
					dismissProgress();
					Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
				}

			}catch (Exception e){}

		} else {
			dismissProgress();
			Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
		}


	}






	/**
	 * Function is call to WebService response On Success and Failed Response
	 */
	@Override
	public void onResponse(final String resp, String apiName) {

		
	/**
	 *
	 * get Product detail response
	 *
	 */

	if (apiName.equals("getProductDetail"))
	{
		// Only a non-empty reply is processed; a null or empty one leaves the progress as it is.
		if (resp != null && resp.length() > 0)
		{
			try
			{

				// The reply is expected as a JSON array whose first element is the product; Gson
				// parses it into CategoryList, which is kept in the shared
				// Constant.CATEGORYDETAIL. If the reply is not an array, the catch below reads it
				// as an object and shows its "message".
				JSONArray mainArray = new JSONArray(resp);
				Constant.CATEGORYDETAIL = new Gson().fromJson(mainArray.get(0).toString(), new TypeToken<CategoryList>() {}.getType());
				// The next screen opens only when a detail request set mainProductId and the parse
				// produced a product.
				if (mainProductId != null && Constant.CATEGORYDETAIL != null) {

					this.dismissProgress();
					

					try {
						String priceSIMPLE =  Constant.CATEGORYDETAIL.priceSIMPLE;
						String priceSIMPLESale =  Constant.CATEGORYDETAIL.priceSIMPLESale;
						String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
						String priceEMBOSSSale =  Constant.CATEGORYDETAIL.priceEMBOSSSale;
						
						
						// Variation ids get labels by position. With two or more, index 0 is
						// "Emboss" and index 1 is "Simple", so [501, 502] gives Emboss=501 and
						// Simple=502. With one id, that id is "Simple".
						if(Constant.CATEGORYDETAIL.variations!=null && Constant.CATEGORYDETAIL.variations.size()>0) {
							if (Constant.CATEGORYDETAIL.variations.size() > 1 ) {

								int var_id_emboss = Constant.CATEGORYDETAIL.variations.get(0);
								int var_id_simple = Constant.CATEGORYDETAIL.variations.get(1);
								HashMap<String,Integer> mapemboss = new HashMap<>();
								mapemboss.clear();
								mapemboss.put("Emboss", var_id_emboss);
								mapemboss.put("Simple", var_id_simple);
								tshirtModel.setVariationsMap(mapemboss);

							} else {

								int var_id = Constant.CATEGORYDETAIL.variations.get(0);
								HashMap<String,Integer> mapsimple = new HashMap<>();
								mapsimple.clear();
								mapsimple.put("Simple",var_id);
								tshirtModel.setVariationsMap(mapsimple);

							}
						}
						
						boolean onsale = Constant.CATEGORYDETAIL.onSale;

						// The HTML price is rendered to plain text so that the range check below
						// sees the characters as displayed.
						Spanned priceHtml =  Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

						if (priceHtml != null) {
							// Text longer than 10 characters with an en dash is taken as a price range.
							if (priceHtml.length() > 10 && priceHtml.toString().contains("\u2013")) {
								// price range: simple price before the dash, embossed price after it

								String price_string = priceHtml.toString();
								// Example: "$199.00 – $249.00" splits into "$199.00 " and "
								// $249.00". substring(1) drops the symbol, substring(2) drops the
								// space and the symbol, and Float.parseFloat ignores the trailing
								// space, so rounding gives 199 and 249. Any other layout makes the
								// parse throw, and the catch below then shows "Unable to read
								// price !".
								String[] price_array = price_string.split("\u2013");

								if(price_array.length>1){
									String sub_price_simple = price_array[0];
									String sub_price_emboss = price_array[1];

									sub_price_simple = sub_price_simple.substring(1);
									sub_price_emboss = sub_price_emboss.substring(2);


									int price = Math.round(Float.parseFloat(sub_price_simple));
									int embossed_price =  Math.round(Float.parseFloat(sub_price_emboss));

									// The simple price fills price, sale price and dummy price
									// alike. When on sale, price and sale price are then
									// overwritten with the detail's separate simple and emboss
									// fields.
									tshirtModel.setPrice(String.valueOf(price));
									tshirtModel.setSale_price(String.valueOf(price));
									tshirtModel.setDummy_price(String.valueOf(price));
									tshirtModel.setEmbossed_price(String.valueOf(embossed_price));


									if(onsale) {

										tshirtModel.setOnSale(true);

										tshirtModel.setPrice(String.valueOf(priceSIMPLE));
										tshirtModel.setSale_price(String.valueOf(priceSIMPLESale));
										tshirtModel.setEmbossed_price(String.valueOf(priceEMBOSS));
										tshirtModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));

									}else {
										tshirtModel.setOnSale(false);
									}
								}
							}
							else {
								// Without a range, price and sale price come straight from the
								// detail, dummy price mirrors the sale price, and the embossed
								// prices are set only when the item is on sale.
								tshirtModel.setPrice(Constant.CATEGORYDETAIL.price);
								tshirtModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
								tshirtModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

								if(onsale) {

									tshirtModel.setOnSale(true);

									tshirtModel.setPrice(String.valueOf(priceSIMPLE));
									tshirtModel.setSale_price(String.valueOf(priceSIMPLESale));
									tshirtModel.setEmbossed_price(String.valueOf(priceEMBOSS));
									tshirtModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));

								}else {
									tshirtModel.setOnSale(false);
								}
							}

						}else {
							// With no rendered text, the plain price fields and the sale flag are
							// copied as they are.
							tshirtModel.setOnSale(onsale);
							tshirtModel.setPrice(Constant.CATEGORYDETAIL.price);
							tshirtModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
							tshirtModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
						}



					}catch (Exception e ){
						// A price failure returns here, after the progress was already hidden, so
						// no screen is opened.
						Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
						return;
					}

					// The variation is reset to 0 and the detail's own id is set just before the
					// model is handed over as the "modelObject" extra; putExtra needs TshirtModel
					// to be Serializable or Parcelable.
					tshirtModel.setVariationID(0);
					tshirtModel.setModel_id(Constant.CATEGORYDETAIL.id);


					Intent intent = new Intent(this, CoverStyleActivityTshirt.class);
					intent.putExtra("modelObject", tshirtModel);
					intent.putExtra("title", tshirtModel.getModalName());
					startActivity(intent);

				}



			}
			catch (Exception e)
			{
				try
				{

					// Fallback for a reply that is not an array: it shows the object's "message",
					// and any further failure is ignored.
					JSONObject mainObject = new JSONObject(resp);

					Toast.makeText(getApplicationContext(), mainObject.get("message") + "", Toast.LENGTH_SHORT).show();

				}catch (Exception e2){}
			}
			// Reached after both success and failure of the parse, so the progress is hidden
			// either way.
			this.dismissProgress();

		}

	}


		/***
		 * categoryList data on Success and Failed Response
		 ***/
		else if (apiName.equals("getCategoryListData")) {
			isApiCalled = true;
			if (resp != null && resp.length() > 0) {
				try {
					HashMap<String,String> h = new HashMap<>();
					h.clear();


					// Builds a name-to-id map and skips entries with an empty name; a repeated
					// name keeps the id of its last entry.
					JSONArray mainArray = new JSONArray(resp);
					List<SearchLive> listLive = new ArrayList<>();
					for (int l = 0; l < mainArray.length(); l++) {
						JSONObject obj = mainArray.getJSONObject(l);

						String name = obj.getString("name");
						String id = obj.getString("id");

						if (name != null && name.length()!=0)
						{
							listLive.add(new SearchLive(obj.getInt("id"), obj.getString("name")));
							h.put(name, id);
						}
					}

					if (h.size() > 0) {

						// Resolution order: an exact match of the model name, else the only entry
						// when there is just one, else the first key found inside the model name.
						// For example, the model "Round Neck Tee XL" with the keys "Round Neck
						// Tee" and "V Neck" resolves to "Round Neck Tee". HashMap order is
						// unspecified, so when several keys fit, which one wins is not fixed.
						if(h.containsKey(tshirtModel.getModalName())) {



							String product_id = h.get(tshirtModel.getModalName());
							if(product_id!=null) {
								getProductDetail(product_id, tshirtModel);
							}
							else {
								this.dismissProgress();
								Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
							}
						}
						else {

							if (h.size()>0){
								if (h.size()==1){

									ArrayList<String> al = new ArrayList<String>( h.values() );
									String pid = al.get(0);
									if(pid!=null && !pid.isEmpty()){
										getProductDetail(pid,tshirtModel);
									}
									else
									{
										this.dismissProgress();
										Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
									}

								}else {
									String productID = "";

									for (Map.Entry<String, String> entry : h.entrySet()) {
										System.out.println(entry.getKey() + " = " + entry.getValue());

										if(tshirtModel.getModalName().contains(entry.getKey())){
											productID = entry.getValue();
											break;
										}
									}

									if(productID!=null && !productID.isEmpty()){
										getProductDetail(productID,tshirtModel);
									}
									else
									{
										this.dismissProgress();
										Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}

					}else {
						// An empty map means that no named product came back.
						this.dismissProgress();
						Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
					}

				}
				catch (Exception e){
					// A parse error only hides the progress and shows no message.
					this.dismissProgress();
				}

			}
		}
	}

	/***
	 * Using this method to set Theme as per theme actcolor
	 ***/
	public void setToolBarTheme() {

		try {
			Drawable drawable2 = getResources().getDrawable(R.drawable.account_bg);
			// Tints the account_bg drawable in OVERLAY mode with the stored app color, or the
			// default hex color when none is stored; a malformed color string makes
			// Color.parseColor throw into the empty catch.
			drawable2.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
			boolean isActiveRewardPoint = Constant.IS_REWARD_POINT_ACTIVE;

		} catch (Exception e) {

		}

	}

	/***
	 * Using this method to get Theme color accolding to set theme
	 ***/
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void setTheme() {
		// Builds state arrays for unchecked and checked, with gray for unchecked and the stored
		// app or transparent color for checked.
		int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
		int[] colors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};
		int[] trans = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
	}



	@Override
	protected void onResume() {
		super.onResume();

	}


	/***
	 * infoPages() method is used to call web service
	 ***/

	public void infoPages() {
		if (Utils.isInternetConnected(this)) {
			// Calls the info pages API only while Constant.INFO_PAGE_DATA is still empty; without
			// internet the toast appears even if data is already cached.
			if (Constant.INFO_PAGE_DATA.equals("")) {
				PostApi infoApi = new PostApi(this, "info_pages", this ,getlanuage());
				String url = new URLS().INFO_PAGES;
				infoApi.callPostApi(url, "");
			}
		} else {
			Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
		}
	}





	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// The reference is cleared only if it still points at this instance, so a newer screen's
		// reference survives this one being destroyed.
		if (referenceCategoryActivity == this) {
			referenceCategoryActivity = null;
		}
		super.onDestroy();
	}

	/***
	 * Using this method to get click of item layout
	 ***/
	@Override
	public void onItemClick(int position, String from, int price) {
		// Dismisses the shared dialog, resets the stored site-language flag and default language
		// with synchronous commits, then applies the language saved under "langauge".
		alert.dismiss();
		getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
		getPreferences().edit().putString("default_lungage", "").commit();
		setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
	}

	/**
	 * Class is used to hide keypad when user click any where on screen
	 *
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checks only on touch down, and the event always continues to normal dispatch, so hiding
		// the keyboard never consumes the touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isShouldHideKeyboard(view, ev)) {
				hideKeyboard(view.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Bounds are strict, so a touch exactly on the edge counts as outside. For example, an
	 * EditText at (10,100) sized 200x50 keeps the keyboard for a touch at (50,120); a touch at
	 * (50,200) clears focus as a side effect and returns true.
	 */
	private boolean isShouldHideKeyboard(View view, MotionEvent ev) {
		if (view != null && (view instanceof EditText)) {
			int[] coordinates = new int[]{0, 0};
			view.getLocationInWindow(coordinates);
			int left = coordinates[0];
			int top = coordinates[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
				return false;
			} else {
				view.clearFocus();
				return true;
			}
		} else {
			return false;
		}
	}

	private void hideKeyboard(IBinder token) {
		// A null token means there is no window to hide the keyboard from, so nothing is done.
		if (token != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}







	/**
	 * Loads a category's models off the main thread. doInBackground fetches and parses them and
	 * returns "success" or "failed", and onPostExecute, back on the main thread, shows the list or
	 * a toast.
	 */
	public class progressLoadTshirtModels extends AsyncTask<String, String, String> {

		public String modelGroupId;

		public progressLoadTshirtModels(String modelGroupId) {
			this.modelGroupId = modelGroupId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... p1) {

			// *** Use this method to perform background operations ***
			try {

				String json = null;

				String responseMessage = "";
				String responseCode = "";

					// The category id is appended directly to the product-category URL.
					json = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY+ modelGroupId);
					if (json == null) {
						// A null reply counts as a failure.
						return "failed";
					}

					JSONObject jsonObject = new JSONObject(json);

					responseCode = jsonObject.getString("ResponseCode");
					responseMessage = jsonObject.getString("ResponseMessage");

					// Both ResponseCode "1" and ResponseMessage "success" are required. Anything
					// else fails the load, and a missing key throws into the catch, which also
					// returns "failed".
					if (!responseCode.equals("1") || !responseMessage.equals("success")) {
						return "failed";
					}

				JSONArray jArray = jsonObject.getJSONArray("data");
				// Each entry needs every key listed below. A missing or mistyped field aborts the
				// loop with "failed", and the models already appended stay in the list.
				if (jArray != null && jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObj = jArray.getJSONObject(i);

						int model_id = jObj.getInt("model_id");
						String modalName = jObj.getString("modalName");
						String modal_code = jObj.getString("modal_code");
						String n_modal_image = jObj.getString("n_modal_image");
						String n_mask_image = jObj.getString("n_mask_image");
						String n_new_modal_image = jObj.getString("n_new_modal_image");
						String n_new_mask_image = jObj.getString("n_new_mask_image");
						String n_mug_image = jObj.getString("n_mug_image");
						String web_image = jObj.getString("web_image");
						String description = jObj.getString("description");
						String width = jObj.getString("width");
						String height = jObj.getString("height");
						String display_width = jObj.getString("display_width");
						String display_height = jObj.getString("display_height");
						String price = jObj.getString("price");
						String dummy_price = jObj.getString("dummy_price");
						int image_type = jObj.getInt("image_type");
						int available_stock = jObj.getInt("available_stock");
						String video_url = jObj.getString("video_url");


						TshirtModel tshirtModel = new TshirtModel();
						tshirtModel.setModel_id(model_id);
						tshirtModel.setModalName(modalName);
						tshirtModel.setModal_code(modal_code);
						tshirtModel.setN_modal_image(n_modal_image);
						tshirtModel.setN_mask_image(n_mask_image);
						tshirtModel.setN_new_modal_image(n_new_modal_image);
						tshirtModel.setN_new_mask_image(n_new_mask_image);
						tshirtModel.setN_mug_image(n_mug_image);
						tshirtModel.setWeb_image(web_image);
						tshirtModel.setDescription(description);
						tshirtModel.setWidth(width);
						tshirtModel.setHeight(height);
						tshirtModel.setDisplay_width(display_width);
						tshirtModel.setDisplay_height(display_height);
						tshirtModel.setPrice(price);
						tshirtModel.setDummy_price(dummy_price);
						tshirtModel.setImage_type(image_type);
						tshirtModel.setAvailable_stock(available_stock);
						tshirtModel.setVideo_url(video_url);

						// New models start collapsed.
						tshirtModel.setExpand(false);

						listTshirtsModel.add(tshirtModel);
					}
				}

				// An empty data array still counts as success and shows an empty list; a missing
				// "data" key throws and fails instead.
				return "success";

			} catch (Exception e) {
				try {

					return "failed";
				} catch (Exception e2) {

				}
			}
			return "failed";
		}

		protected void onPostExecute(String data) {
			// *** Use this method to update your UI ***
			super.onPostExecute( data);
			// Progress is hidden on both outcomes; on failure a message is shown.
			dismissProgress();

			// data is never null, because every path in doInBackground returns a string.
			if(data.equals("success") ){

				try {

					recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
					recyclerView.setVisibility(View.VISIBLE);


					// The adapter gets the "T-Shirt" product type and this screen's name, and this
					// grid uses 4dp spacing instead of the 2dp used by displayCategoryTshirt.
					adapterModel = new TshirtModelAdapter(CategoryActivityTshirt.this, listTshirtsModel,"T-Shirt","CategoryActivityTshirt");
					GridLayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityTshirt.this, 1);
					recyclerView.setLayoutManager(mLayoutManager);
					recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
					recyclerView.setItemAnimator(new DefaultItemAnimator());
					recyclerView.setAdapter(adapterModel);
				}catch (Exception e){}

			} else {
				Toast.makeText(CategoryActivityTshirt.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
