/*
 * Shows the user's favourites as two paged grids, products and goods (the store tab), each inside
 * a pull-to-refresh layout that also loads more pages. onCreate binds the views, wires adapters,
 * refresh delegates and item listeners in initView, then fetches the first product page. Each
 * request posts a page number and size as JSON. Its callback hands the returned page to
 * updateProductView or updateGoodsView, which replace or append records in a cached BasePage and
 * refresh the adapter and the load-more footer. currentTab is shared state: it decides which
 * refresh layout is visible and whether the shared no-data view may be shown.
 */
package com.obvotix.customer.profile;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.profile.adapter.GoodsCollectionAdapter;
import com.obvotix.customer.profile.adapter.ProductCollectionAdapter;
import com.obvotix.customer.profile.data.GoodsCollectionInfo;
import com.obvotix.customer.profile.data.GoodsCollectionInfoWrapper;
import com.obvotix.customer.profile.data.ProductCollectionInfo;
import com.obvotix.customer.profile.data.ProductCollectionInfoWrapper;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.GoodsDetailActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.rl_product_refresh)
    BGARefreshLayout mProductRL;
    @BindView(R.id.rl_goods_refresh)
    BGARefreshLayout mGoodsRL;
    @BindView(R.id.gv_goods_collection)
    GridView mGoodsGV;
    @BindView(R.id.gv_product_collection)
    GridView mProductGV;
    @BindView(R.id.tv_product)
    TextView mProductTV;
    @BindView(R.id.tv_store)
    TextView mStoreTV;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataRL;

    /**
     * Starts on the product tab, which matches the product-only request in onCreate and the
     * styling applied by showList.
     */
    private int currentTab = TAB_PRODUCT;
    private ProductCollectionAdapter productAdapter;
    private GoodsCollectionAdapter goodsAdapter;
    /**
     * Reset to 1 on refresh or tab tap and incremented after a successful append; load-more
     * requests take their page number from the cached BasePage instead.
     */
    public int currentProductPage = 1;
    public int currentStorePage = 1;
    /**
     * Holds every record loaded so far for its tab; it stays null until the first successful
     * update, and load-more is refused while it is null.
     */
    private BasePage<ProductCollectionInfo> productCollectionPage;
    private BasePage<GoodsCollectionInfo> goodsCollectionPage;

    /**
     * UPDATE replaces the cached page, while APPEND merges the response into it.
     */
    public static final int REQUEST_TYPE_UPDATE = 1;
    public static final int REQUEST_TYPE_APPEND = 2;
    public static final int PAGE_SIZE = 10;
    public static final int TAB_PRODUCT = 1;
    public static final int TAB_STORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_activity);
        getNavigationBar().setMiddleText(getString(R.string.favorite));
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // dereferences every bound field.
        ButterKnife.bind(this);
        initView();
        // Only the product list is fetched at start; the goods grid stays empty until its tab is
        // tapped.
        requestProductCollection(REQUEST_TYPE_UPDATE, currentProductPage, PAGE_SIZE);

    }

    private void initView() {
        productAdapter = new ProductCollectionAdapter(this);
        mProductGV.setAdapter(productAdapter);
        // A fully transparent selector hides the grid's default press highlight.
        mProductGV.setSelector(new ColorDrawable(0));

        mProductRL.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mProductRL.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and replaces the list.
                currentProductPage = 1;
                requestProductCollection(REQUEST_TYPE_UPDATE, currentProductPage, PAGE_SIZE);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout that no load started. For example, at page 3 of
                // 3 loading stops, while at page 2 of 5 page 3 is requested.
                if (productCollectionPage == null) {
                    return false;
                } else if (productCollectionPage.getCurrent() == productCollectionPage.getPages()) {
                    return false;
                }
                requestProductCollection(REQUEST_TYPE_APPEND, productCollectionPage.getCurrent() + 1, PAGE_SIZE);
                return true;
            }
        });

        mProductGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap while the delete overlay is showing only hides the overlay; the tap does
                // not open anything.
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_delete_container);
                if (rl.getVisibility() == View.VISIBLE) {
                    rl.setVisibility(View.GONE);
                } else {
                    // Otherwise the tap leaves this screen by starting the main activity and
                    // finishing this one.
                    MikaAuthorization.startMainActivity(MyCollectionActivity.this, 0);
                    finish();
                }
            }
        });

        // A long-press reveals the item's delete overlay; it is handled, so no tap follows to hide it.
        mProductGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_delete_container);
                rl.setVisibility(View.VISIBLE);
                return true;
            }
        });


        goodsAdapter = new GoodsCollectionAdapter(this);
        mGoodsGV.setAdapter(goodsAdapter);
        mGoodsGV.setSelector(new ColorDrawable(0));
        // The goods adapter has no data yet; its list arrives through updateGoodsView.
        goodsAdapter.notifyDataSetChanged();

        mGoodsRL.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mGoodsRL.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                currentStorePage = 1;
                requestStoreCollection(REQUEST_TYPE_UPDATE, currentStorePage, PAGE_SIZE);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Same rule as the product delegate: there is no cached page, or the last page has
                // already been loaded.
                if (goodsCollectionPage == null) {
                    return false;
                } else if (goodsCollectionPage.getCurrent() == goodsCollectionPage.getPages()) {
                    return false;
                }
                requestStoreCollection(REQUEST_TYPE_APPEND, goodsCollectionPage.getCurrent() + 1, PAGE_SIZE);
                return true;
            }
        });
        mGoodsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_delete_container);
                if (rl.getVisibility() == View.VISIBLE) {
                    rl.setVisibility(View.GONE);
                } else {
                    // The position indexes the adapter's list directly, so that list must match
                    // the order in which the grid shows the items.
                    GoodsCollectionAdapter adapter = (GoodsCollectionAdapter) parent.getAdapter();
                    List<GoodsCollectionInfo> list = adapter.getmList();
                    GoodsCollectionInfo info = list.get(position);
                    Intent intent = new Intent(MyCollectionActivity.this, GoodsDetailActivity.class);
                    // The detail screen receives the item id under the "goods_id" extra.
                    intent.putExtra("goods_id", info.getItemId());
                    startActivity(intent);
                }
            }
        });
        mGoodsGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_delete_container);
                rl.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // Applies the initial tab's visibility and label styling.
        showList();
    }

    /**
     * 显示列表
     */
    private void showList() {
        // Shows the selected tab's refresh layout, hides the other, and gives the selected label
        // the highlight color and background; any other value leaves the views unchanged.
        switch (currentTab) {
            case TAB_PRODUCT:
                mProductRL.setVisibility(View.VISIBLE);
                mGoodsRL.setVisibility(View.GONE);
                mProductTV.setTextColor(getResources().getColor(R.color.color_val_ff6600));
                mProductTV.setBackgroundResource(R.drawable.order_tab_selected_bg);
                mStoreTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
                mStoreTV.setBackgroundResource(R.drawable.order_tab_normal_bg);
                break;
            case TAB_STORE:
                mProductRL.setVisibility(View.GONE);
                mGoodsRL.setVisibility(View.VISIBLE);
                mProductTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
                mProductTV.setBackgroundResource(R.drawable.order_tab_normal_bg);
                mStoreTV.setTextColor(getResources().getColor(R.color.color_val_ff6600));
                mStoreTV.setBackgroundResource(R.drawable.order_tab_selected_bg);
                break;
        }
    }

    @OnClick({R.id.tv_product, R.id.tv_store})
    void onClick(View v) {
        // Tapping a tab always reloads page 1 of that tab, even when it is already selected.
        switch (v.getId()) {
            case R.id.tv_product:
                currentTab = TAB_PRODUCT;
                // The tab switches visibly before the request is sent, so the old tab's content is
                // hidden while the new page loads.
                showList();
                currentProductPage = 1;
                requestProductCollection(REQUEST_TYPE_UPDATE, currentProductPage, PAGE_SIZE);
                break;

            case R.id.tv_store:
                currentTab = TAB_STORE;
                showList();
                currentStorePage = 1;
                requestStoreCollection(REQUEST_TYPE_UPDATE, currentStorePage, PAGE_SIZE);
                break;
        }
    }


    private void updateProductView(int requestType, BasePage<ProductCollectionInfo> data) {
        // UPDATE takes the response as the new cache; callers pass only non-null pages here.
        if (requestType == REQUEST_TYPE_UPDATE) {
            productCollectionPage = data;
        } else {
            // APPEND needs an earlier UPDATE. For example, a cache of 10 records at page 1 of 3,
            // plus 10 records at page 2, gives 20 records at current 2 of 3.
            productCollectionPage.getRecords().addAll(data.getRecords());
            productCollectionPage.setCurrent(data.getCurrent());
            productCollectionPage.setPages(data.getPages());
        }
        if (productCollectionPage != null) {
            productAdapter.setmList(productCollectionPage.getRecords());
            // The load-more footer is hidden once the current page equals the page count.
            if (productCollectionPage.getPages() == productCollectionPage.getCurrent()) {
                mProductRL.setIsShowLoadingMoreView(false);
            } else {
                mProductRL.setIsShowLoadingMoreView(true);
            }
        } else {
            productAdapter.setmList(null);
        }
        productAdapter.notifyDataSetChanged();
        // The no-data view is shown only while the product tab is current, so a response for the
        // hidden tab can't cover the visible one.
        if (productAdapter.getmList() == null || productAdapter.getmList().size() == 0) {
            if (currentTab == TAB_PRODUCT) showNodata();
        } else {
            disMissNodata();
        }
    }

    private void updateGoodsView(int requestType, BasePage<GoodsCollectionInfo> data) {
        if (requestType == REQUEST_TYPE_UPDATE) {
            goodsCollectionPage = data;
        } else {
            goodsCollectionPage.getRecords().addAll(data.getRecords());
            goodsCollectionPage.setCurrent(data.getCurrent());
            goodsCollectionPage.setPages(data.getPages());
        }
        if (goodsCollectionPage != null) {
            goodsAdapter.setmList(goodsCollectionPage.getRecords());
            if (goodsCollectionPage.getPages() == goodsCollectionPage.getCurrent()) {
                mGoodsRL.setIsShowLoadingMoreView(false);
            } else {
                mGoodsRL.setIsShowLoadingMoreView(true);
            }
        } else {
            goodsAdapter.setmList(null);
        }
        goodsAdapter.notifyDataSetChanged();
        if (goodsAdapter.getmList() == null || goodsAdapter.getmList().size() == 0) {
            if (currentTab == TAB_STORE) showNodata();
        } else {
            disMissNodata();
        }
    }

    private void requestProductCollection(final int requestType, int currentPage, int pageSize) {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        // The request body is a JSON object holding the page number and the page size, for example
        // {"page":1,"limit":10}.
        param.put("page", currentPage);
        param.put("limit", pageSize);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<ProductCollectionInfoWrapper> call = XTRetrofit.getTargetService(CollectionService.class).getProductFavorite(requestBody);
        enqueue(call, new SimpleCallback<ProductCollectionInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ProductCollectionInfoWrapper> response, ProductCollectionInfoWrapper result) {
                // A missing payload keeps the cached page and the adapter unchanged and shows the
                // no-data view only if the product tab is current.
                if (result == null || result.getProductPage() == null) {
                    if (currentTab == TAB_PRODUCT) showNodata();
                } else {
                    updateProductView(requestType, result.getProductPage());
                }
                dismissLoadingDialog();
                // The counter moves forward only after an append succeeds; refreshes have already
                // reset it to 1.
                if (requestType == REQUEST_TYPE_APPEND) currentProductPage++;
                // Both refresh and load-more are ended because the callback doesn't know which
                // gesture started the request.
                mProductRL.endRefreshing();
                mProductRL.endLoadingMore();
            }

            @Override
            public void onRequestError(int code, String message, Response<ProductCollectionInfoWrapper> response) {
                // The base callback's error handling runs before this screen clears its own
                // loading state.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                mProductRL.endRefreshing();
                mProductRL.endLoadingMore();
                // A failed refresh blanks the current tab to the no-data view, while a failed
                // append leaves the loaded records on screen.
                if (requestType == REQUEST_TYPE_UPDATE && currentTab == TAB_PRODUCT)
                    showNodata();
            }
        });
    }

    /**
     * Mirrors requestProductCollection for the goods tab, using its own cache, counter and refresh
     * layout.
     */
    private void requestStoreCollection(final int requestType, int currentPage, int pageSize) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", pageSize);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<GoodsCollectionInfoWrapper> call = XTRetrofit.getTargetService(CollectionService.class).getGoodsFavorite(requestBody);
        enqueue(call, new SimpleCallback<GoodsCollectionInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<GoodsCollectionInfoWrapper> response, GoodsCollectionInfoWrapper result) {
                // As with products, an empty payload leaves the cached goods page untouched.
                if (result == null || result.getGoodsPage() == null) {
                    if (currentTab == TAB_STORE) showNodata();
                } else {
                    updateGoodsView(requestType, result.getGoodsPage());
                }
                dismissLoadingDialog();
                // Advances the goods counter only after an append succeeds.
                if (requestType == REQUEST_TYPE_APPEND) currentStorePage++;
                mGoodsRL.endRefreshing();
                mGoodsRL.endLoadingMore();
            }

            @Override
            public void onRequestError(int code, String message, Response<GoodsCollectionInfoWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                mGoodsRL.endRefreshing();
                mGoodsRL.endLoadingMore();
                // Only a failed refresh on the visible goods tab shows the no-data view.
                if (requestType == REQUEST_TYPE_UPDATE && currentTab == TAB_STORE)
                    showNodata();
            }
        });
    }

    /**
     * Both lists are hidden whichever tab is current; disMissNodata restores only the current
     * tab's list.
     */
    private void showNodata() {
        mNoDataRL.setVisibility(View.VISIBLE);
        mProductRL.setVisibility(View.GONE);
        mGoodsRL.setVisibility(View.GONE);
    }

    private void disMissNodata() {
        mNoDataRL.setVisibility(View.GONE);
        // currentTab decides which list comes back, so calling this after a tab switch shows the
        // new tab.
        if (currentTab == TAB_PRODUCT) {
            mProductRL.setVisibility(View.VISIBLE);
            mGoodsRL.setVisibility(View.GONE);
        } else {
            mProductRL.setVisibility(View.GONE);
            mGoodsRL.setVisibility(View.VISIBLE);
        }
    }

}
