/*
 * Feedback screen: the user types feedback and contact details, submits them, and browses earlier
 * feedback in a pull-to-refresh list that loads more pages automatically. onCreate fixes the
 * order: views are injected and configured, the user name is loaded, then the listeners, the
 * OpinionHandler and the ActivityMessage requester are built, and only then is the first page
 * requested. The adapter wraps the same opinions list this activity holds.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.model.service.ActivityMessage;
import com.eldero.android.product.application.model.entity.OpinionEntity;
import com.eldero.android.product.application.control.adapter.OpinionListAdapter;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoHelper;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 
 * @description 意见反馈
 */
@ContentView(R.layout.product_opinion)
public class Opinion extends Activity {

	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.btn_back)
	private Button backButton;

    /**
     * 提交按钮
     */
	@ViewInject(R.id.btn_submit)
	private Button submitButton;

    /**
     * 反馈列表
     */
	@ViewInject(R.id.infolist)
	SingleLayoutListView listView;

    /**
     * 反馈内容编辑框
     */
	@ViewInject(R.id.et_opinion)
 	EditText opinionEdit;

    /**
     * 联系方式编辑框
     */
	@ViewInject(R.id.et_contact)
 	EditText contactEdit;

    /**
     * 内容长度提示框
     */
	@ViewInject(R.id.tv_opinionsize)
	TextView sizeText;

    ProgressDialog progressDialog;


	private Handler handler;
	ActivityMessage opinionPresenter;
	OpinionListAdapter adapter;
	String lastContent;
	boolean restoringText;

	/**
	 * Shared by reference with OpinionListAdapter, which reads its rows straight from this list.
	 */
	ArrayList<OpinionEntity> opinions = new ArrayList<OpinionEntity>();
	private String lastId = "";
	
	int pageIndex=1;// 默认请求第一页数据
	
	String userName = "";

	private final String patternText = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	
	Pattern pattern = Pattern.compile(patternText);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come first because it fills the @ViewInject fields that initViews and
		// initListeners use.
		ViewUtils.inject(this);
        initViews();
		// This runs before loadOpinions so the first request carries the stored user name.
		loadUserName();
		initListeners();
        // opinionPresenter is created in initListeners, so this call has to stay after it.
        loadOpinions();
	}

    private void initViews() {

        // The dialog is only created and given its message here; no method of this class shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在反馈...");

        opinionEdit.setFocusable(true);
        opinionEdit.setFocusableInTouchMode(true);
        opinionEdit.requestFocus();
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);


        // The list loads further pages automatically on reaching the end, refreshes on pull, and
        // jumps back to the first item after a refresh.
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setDoRefreshOnUIChanged(false);
    }

    @SuppressLint("HandlerLeak")
    private void initListeners() {

        // textWatcher is a field initialized when the activity is constructed, so it is already
        // set here even though it is declared at the end of the class.
        opinionEdit.addTextChangedListener(textWatcher);

        // The handler is created first because ActivityMessage is built with it.
        handler = new OpinionHandler(this);
        opinionPresenter = new ActivityMessage(this, handler);
        adapter = new OpinionListAdapter(this, opinions);
        listView.setAdapter(adapter);

        backButton.setOnClickListener(new OpinionCloseListener(this));
        submitButton.setOnClickListener(new OpinionSubmitListener(this));
        listView.setOnRefreshListener(new OpinionRefreshListener(this));
        listView.setOnLoadListener(new OpinionLoadMoreListener(this));
    }



	final void loadOpinions() {
		// Page 1 sends an empty lastId, and page 2 sends the time of the last loaded entry as the
		// paging key. Any other page keeps the lastId left by the previous call. Example: on page
		// 2 with 10 entries, lastId becomes opinions.get(9).getTime(). If the list is empty on
		// page 2, lastId stays unchanged.
		if (pageIndex == 1) {
			lastId = "";
		}else if (pageIndex == 2 ) {
			if(opinions != null && opinions.size() > 0){
				lastId = opinions.get(opinions.size() - 1).getTime();
			}			
		}
		opinionPresenter.requestOpinions(lastId, pageIndex,userName);
	}


	
	/** 
	* @Description: 加载用户名
	*/
	public void loadUserName(){
		UserInfoHelper helper = new UserInfoHelper(this, null);
		UserInfoEntity user = helper.getUserInfo();
		// With no stored user, the name is set to empty instead of keeping an earlier value.
		if(user != null){
			this.userName = user.getUserName();
		}else{
			this.userName = "";
		}		
	}
	
	// 文本改变事件监听器
	TextWatcher textWatcher = new OpinionTextWatcher(this);

}
