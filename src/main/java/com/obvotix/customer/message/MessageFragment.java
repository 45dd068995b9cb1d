/*
 * Shows the user's paged message list, filtered by four category tabs. A tap on a tab goes through
 * onClick to setMessageType, which resets paging, moves the underline and requests page one.
 * Pull-down refresh and each visibility of the tab (loadData) also request page one, while pull-up
 * requests the next page. requestData posts page, limit and category as JSON through
 * MessageService and enqueues the call via MainActivity. The callback drops replies for a category
 * that is no longer selected and passes the rest to updateView. updateView replaces or appends
 * adapter rows, advances currentPage, and either switches the pull mode or shows the empty view.
 */
package com.obvotix.customer.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotix.customer.R;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.home.MainTabActivity;
import com.obvotix.customer.home.fragment.MainBaseFragment;
import com.obvotix.customer.message.adapter.MessageRecyclerViewAdapter;
import com.obvotix.customer.message.data.MessageInfo;
import com.obvotix.customer.message.data.MessageInfoListWrapper;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.ActionUtils;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.FileUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.LoadingMoreFooter;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both interfaces are registered on the list in initView: one for pull gestures and one for row
 * taps.
 */
public class MessageFragment extends MainBaseFragment implements IPullToRefreshView.OnRefreshListener,
        TGRecyclerView.OnItemClickListener {

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.ptrv_msg_list)
    PullToRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.v_all_line)
    View mAllV;
    @BindView(R.id.v_system_line)
    View mSystemV;
    @BindView(R.id.v_active_line)
    View mActiveV;
    @BindView(R.id.v_account_line)
    View mAccountV;

    /**
     * Holds the last refreshed reply, and load-more pages append their records to it. It is reset
     * to null when the category changes and is not used for display.
     */
    private MessageInfoListWrapper messageInfoWrapper;

    private MessageRecyclerViewAdapter adapter;

    /**
     * Refresh requests page 1 and replaces the rows; load-more sends currentPage and appends the
     * rows.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;

    public static final int PAGE_SIZE = 10;
    /**
     * The next page number to send. After a successful reply it becomes the reply's current page
     * plus one.
     */
    private int currentPage = 1;
    /**
     * Starts at -1 so the setMessageType call in initView is not taken for a repeat of the
     * selected category.
     */
    private int currentType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        TGApplicationProxy.getBus().register(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.message_fragment, null);
        // Binding must come before initView, which uses the bound list and underline views.
        ButterKnife.bind(this, mainView);
        initView();
        return mainView;
    }

    private void initView() {
        getNavigationBar().setMiddleText(getString(R.string.mika_message_txt));

        // The adapter starts empty; rows arrive only through updateView.
        adapter = new MessageRecyclerViewAdapter(getActivity(), null);
        // Both pull directions start enabled; updateView narrows this to pull-down only on the
        // last page.
        refreshRecyclerView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        refreshRecyclerView.addItemDecoration(itemDecoration);
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setOnRefreshListener(this);
        refreshRecyclerView.setOnItemClickListener(this);
        // Because currentType is still -1, this passes the repeat check and sends the first
        // refresh.
        setMessageType(MessageInfo.TYPE_ALL);
    }

    private void setMessageType(int type) {
        // Tapping the tab that is already selected does not reload it.
        if (type == currentType) {
            return;
        }
        // State is reset before the request, so an append can never mix pages from two categories.
        currentPage = 1;
        currentType = type;
        messageInfoWrapper = null;
        // Exactly one underline is visible for a known category. Any other value leaves the
        // underlines as they are but still sends the request.
        switch (type) {
            case MessageInfo.TYPE_ALL:
                mAllV.setVisibility(View.VISIBLE);
                mSystemV.setVisibility(View.INVISIBLE);
                mActiveV.setVisibility(View.INVISIBLE);
                mAccountV.setVisibility(View.INVISIBLE);
                break;
            case MessageInfo.TYPE_SYSTEM:
                mAllV.setVisibility(View.INVISIBLE);
                mSystemV.setVisibility(View.VISIBLE);
                mActiveV.setVisibility(View.INVISIBLE);
                mAccountV.setVisibility(View.INVISIBLE);
                break;
            case MessageInfo.TYPE_ACTIVE:
                mAllV.setVisibility(View.INVISIBLE);
                mSystemV.setVisibility(View.INVISIBLE);
                mActiveV.setVisibility(View.VISIBLE);
                mAccountV.setVisibility(View.INVISIBLE);
                break;
            case MessageInfo.TYPE_ACCOUNT:
                mAllV.setVisibility(View.INVISIBLE);
                mSystemV.setVisibility(View.INVISIBLE);
                mActiveV.setVisibility(View.INVISIBLE);
                mAccountV.setVisibility(View.VISIBLE);
                break;
        }
        requestData(UPDATE_TYPE_REFRESH, type);
    }

    @Override
    public void loadData() {
        // Reached through prepareLoad each time the tab becomes visible, and always reloads the
        // current category from page 1.
        requestData(UPDATE_TYPE_REFRESH, currentType);
    }

    @OnClick({R.id.rl_all_container, R.id.rl_system_container, R.id.rl_active_container, R.id.rl_account_container})
    void onClick(View view) {
        // Falls back to the all category for any clicked ID not listed below.
        int msgType = MessageInfo.TYPE_ALL;
        switch (view.getId()) {
            case R.id.rl_all_container:
                msgType = MessageInfo.TYPE_ALL;
                break;
            case R.id.rl_system_container:
                msgType = MessageInfo.TYPE_SYSTEM;
                break;
            case R.id.rl_active_container:
                msgType = MessageInfo.TYPE_ACTIVE;
                break;
            case R.id.rl_account_container:
                msgType = MessageInfo.TYPE_ACCOUNT;
                break;
            default:
                break;
        }
        setMessageType(msgType);
    }

    private void updateView(int requestType, MessageInfoListWrapper msgListWrapper) {
        // While the all category is shown, every reply clears badge 2 on the host tab bar and
        // resets the stored "msgCount" to 0, even when the reply is empty. The host must be a
        // MainTabActivity.
        if (currentType == MessageInfo.TYPE_ALL) {
            ((MainTabActivity) getActivity()).hideBadge(2);
            SharedPreferencesUtils.saveCommonData("msgCount",0);
        }
        if (null != msgListWrapper && msgListWrapper.msgPageList != null &&
                msgListWrapper.msgPageList.getRecords() != null && msgListWrapper.msgPageList.getRecords().size() != 0) {
            // Pull-up stays enabled while the page just loaded is below the server's page count.
            // For example, with pages = 3, loading page 3 switches to pull-down only and puts the
            // footer in state 2. The page is the answer's own: the first showing sends two refreshes.
            currentPage = msgListWrapper.msgPageList.getCurrent();
            if (currentPage < msgListWrapper.msgPageList.getPages()) {
                refreshRecyclerView.setMode(IPullToRefreshView.Mode.BOTH);
            } else {
                refreshRecyclerView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
                if (refreshRecyclerView.getFootView() instanceof LoadingMoreFooter) {
                    LoadingMoreFooter footerView = (LoadingMoreFooter) refreshRecyclerView.getFootView();
                    footerView.setState(LoadingMoreFooter.STATE_NO_MORE);
                }
            }
            // The increment makes currentPage the page to fetch next. For example, a reply for
            // page 1 leaves it at 2, so the next pull-up sends page 2.
            currentPage++;
            mNoDataContainer.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
            if (requestType == UPDATE_TYPE_REFRESH) {
                adapter.updateData(msgListWrapper.msgPageList.getRecords());
                messageInfoWrapper = msgListWrapper;
            } else {
                adapter.appendData(msgListWrapper.msgPageList.getRecords());
                if (messageInfoWrapper != null) {
                    messageInfoWrapper.msgPageList.getRecords().addAll(msgListWrapper.msgPageList.getRecords());
                }
            }
            // A full notify follows both the replace and the append, so every visible row is
            // redrawn.
            adapter.notifyDataSetChanged();
        } else {
            // An empty load-more reply leaves the list untouched, while an empty refresh replaces
            // the list with the no-data container.
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                refreshRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void requestData(final int requestType, final int msgType) {
        // Without stored user info no request is sent and no loading dialog is shown.
        if (MikaApplication.getUserInfo(getActivity()) == null) {
            return;
        }
        // Refresh always restarts at page 1, whatever page was reached before.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }
        ((TGActionBarActivity) getActivity()).showLoadingDialog();
        Map<String, Object> param = new HashMap<>();

        // For example, page 2 of a single category sends {"page":2,"limit":10,"category":<type>};
        // the all category leaves out "category".
        param.put("page", currentPage);
        param.put("limit", PAGE_SIZE);
        if (msgType != MessageInfo.TYPE_ALL) {
            param.put("category", msgType);
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<MessageInfoListWrapper> call = XTRetrofit.getTargetService(MessageService.class).getMessageNewList(requestBody);
        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<MessageInfoListWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<MessageInfoListWrapper> response, MessageInfoListWrapper result) {
                // The dialog and refresh indicator are dismissed before the stale check, so they
                // stop even when the reply is dropped.
                dismissLoadingDialog();
                // A response for a category that is no longer selected is dropped.
                if (msgType != currentType) {
                    return;
                }
                updateView(requestType, result);
            }

            @Override
            public void onRequestError(int code, String message, Response<MessageInfoListWrapper> response) {
                // After an error, pull-up stays off until a later successful reply on a page
                // before the last turns it back on.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                refreshRecyclerView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            }
        });
    }

    private MessageInfoListWrapper getDataFromLocal() {
        String details = FileUtils.readStringFromAsset(getActivity(), "message_list.json");
        Gson gson = new Gson();
        Type jsonType = new TypeToken<MessageInfoListWrapper>() {
        }.getType();
        return gson.fromJson(details, jsonType);
    }

    @Override
    public void onPullDownToRefresh() {
        requestData(UPDATE_TYPE_REFRESH, currentType);
    }

    @Override
    public void onPullUpToRefresh() {
        requestData(UPDATE_TYPE_LOAD_MORE, currentType);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        MessageInfo messageInfo = adapter.getItem(position);
        if (!TextUtils.isEmpty(messageInfo.redirectStr)) {
            ActionUtils.openPage(getActivity(), messageInfo.redirectStr);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        ((TGActionBarActivity) getActivity()).dismissLoadingDialog();
        refreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        TGApplicationProxy.getBus().unregister(this);
        super.onDestroy();
    }

}
