/*
 * Shows the store's customers as a scrolling list grouped by the initial letter of each name, with
 * a side letter bar for jumping to a group. getCustomerList posts the store id, flattens the
 * server's groups into mCustomerList in the order received and refreshes the adapter, which holds
 * that same list object. A touched letter is matched against each name's pinyin initial, and
 * moveToPosition works with RecyclerViewListener, through the move flag and mIndex, to bring the
 * match to the top. Tapping a row returns that customer's details as result code 4, and the back
 * button or back key opens MainActivity.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.CustomerListResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.listener.OnRecyclerViewItemClickListener;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.IndexSideBar;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CustomerManagementActivity extends BaseActivity {
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.contacts_recycler_view)
    RecyclerView contactsRecyclerView;
    @BindView(R.id.select_letter_text_view)
    TextView selectLetterTextView;
    @BindView(R.id.index_side_bar)
    IndexSideBar indexSideBar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Read by moveToPosition and the scroll listener to find which rows are on screen, so it must
     * be the manager set on contactsRecyclerView.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set only when moveToPosition has scrolled to a row below the screen; the next onScrolled
     * clears it and aligns row mIndex to the top.
     */
    private boolean move = false;
    private int mIndex = 0;
    private CustomerAdapter mCustomerAdapter;
    /**
     * Flat list of all customers in group order; the adapter keeps a reference to this same list,
     * so it is cleared and refilled in place, never replaced.
     */
    private List<CustomerListResult.Data.List> mCustomerList = new ArrayList<CustomerListResult.Data.List>();
    private List<String> headChars = new ArrayList<>();
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_menu)
    ImageView menu;
    @BindView(R.id.text_data_moment)
    TextView textDataMoment;

    @Override
    protected void initData() {
        // A storeId that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException before any request is sent.
        String storeId = User.storeId;
        getCustomerList(Integer.valueOf(storeId));
    }

    private void getCustomerList(Integer storeId) {
        // The session id is handed to the service factory together with the interface, so the
        // request runs under the logged-in session.
        httpService service = ServiceGenerator.createService(httpService.class, User.JSESSIONID);
        Call<CustomerListResult> customerListResultCall = service.GetCustomerList(storeId);
        customerListResultCall.enqueue(new Callback<CustomerListResult>() {
            @Override
            public void onResponse(Call<CustomerListResult> call, Response<CustomerListResult> response) {
                if (response.isSuccessful()) {
                    CustomerListResult customerListResult = response.body();
                    // The lists change only when the HTTP call succeeds and the body's code is
                    // "200"; any other outcome leaves the current rows and empty-text state
                    // untouched.
                    if (customerListResult.getResult().getCode().equals("200")) {
                        headChars.clear();
                        mCustomerList.clear();
                        List<CustomerListResult.Data> data = customerListResult.getData();
                        if (data.size()==0){
                            textDataMoment.setVisibility(View.VISIBLE);
                        }else{
                            textDataMoment.setVisibility(View.GONE);
                        }
                        // Groups are appended one after another, so neighbouring rows share an
                        // initial, which the adapter's header logic depends on.
                        for (int i = 0; i < data.size(); i++) {
                            headChars.add(data.get(i).getHeadChar());
                            List<CustomerListResult.Data.List> list = data.get(i).getList();
                            mCustomerList.addAll(list);
                        }
                        // Needed because the adapter's list was changed in place rather than
                        // handed a new one.
                        contactsRecyclerView.getAdapter().notifyDataSetChanged();
                        for (CustomerListResult.Data.List customer : mCustomerList) {
                            Log.e("22222---->>>", customer.getName());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerListResult> call, Throwable t) {
                // Network or parse failures only show the throwable's message; the list keeps its
                // earlier contents.
                ToastUtils.showToast(CustomerManagementActivity.this, t.getMessage());
            }
        });

    }

    @Override
    protected void initListener() {
        // Registers the activity as the click handler for the add, menu and back icons, whose ids
        // are the cases in otherViewClick.
        titleAdd.setOnClickListener(this);
        menu.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Reloads the list whenever the activity comes back to the foreground, such as after the
     * add-customer screen closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initView() {
        title.setText("客户管理");
        titleScan.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(this);
        contactsRecyclerView.setLayoutManager(mLinearLayoutManager);
        contactsRecyclerView.addOnScrollListener(new RecyclerViewListener());
        indexSideBar.setSelectLetterTextView(selectLetterTextView);
        // Scans the flat list from the top, so the first customer with that initial is chosen; if
        // none match, the list does not move. mIndex is set before moveToPosition because the
        // scroll listener reads it later.
        indexSideBar.setOnLetterTouchedListener(new IndexSideBar.OnLetterTouchedListener() {
            @Override
            public void onLetterTouched(String letter) {
                for (int i = 0; i < mCustomerList.size(); i++) {
                    if (getFirstPinYinString(mCustomerList.get(i).getName()).equals(letter)) {
                        mIndex = i;
                        moveToPosition(i);
                        break;
                    }
                }
            }
        });
        contactsRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCustomerAdapter = new CustomerAdapter(mCustomerList);
        contactsRecyclerView.setAdapter(mCustomerAdapter);
        // Holders copy the listener when they are created, so it has to be set before the first
        // layout builds any rows.
        mCustomerAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent();
                intent.putExtra("name", mCustomerList.get(postion).getName());
                intent.putExtra("ID_number", mCustomerList.get(postion).getID_number());
                intent.putExtra("address", mCustomerList.get(postion).getAddress());
                intent.putExtra("phone", mCustomerList.get(postion).getPhone());
                // The four extras give the chosen customer's name, ID number, address and phone to
                // the activity that started this one.
                setResult(4, intent);
                // When launched with extra "id" equal to 1, only the result is set here. Any other
                // value also runs leave().
                if (getIntent().getIntExtra("id", 0) != 1) {
                    leave();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_management;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // Finishes this screen and opens MainActivity in place of a plain back navigation.
            case R.id.back: {
                finish();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(view,this);
                break;
            case R.id.title_add: {
                Intent intent = new Intent(this, AddCustomerActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Finishes a jump begun by moveToPosition: after scrollToPosition leaves the target at the
     * bottom of the screen, it scrolls by the target's top offset. For example, with mIndex 30 and
     * first visible row 22, child 8 is shifted to the top.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                // The target may still be off screen or not yet laid out, in which case no
                // correction is made.
                if (n >= 0 && n < contactsRecyclerView.getChildCount()) {
                    int top = contactsRecyclerView.getChildAt(n).getTop();
                    contactsRecyclerView.scrollBy(0, top);
                }
            }
        }
    }

    // Brings item n to the top; if it is below the visible range, the scroll is finished in onScrolled.
    private void moveToPosition(int n) {

        // Three cases by where n lies: at or above the first visible row, scrollToPosition already
        // puts it at the top; inside the visible range, scrolling by its child's top offset moves
        // it there; below the range it only comes into view at the bottom.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            contactsRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Child views are indexed from the first visible row, so the adapter position is
            // converted by subtracting firstItem.
            int top = contactsRecyclerView.getChildAt(n - firstItem).getTop();
            contactsRecyclerView.scrollBy(0, top);
        } else {
            contactsRecyclerView.scrollToPosition(n);
            move = true;
        }
    }

    private class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerHolder> {


        private final List<CustomerListResult.Data.List> list;

        private OnRecyclerViewItemClickListener mClickListener;

        public CustomerAdapter(List<CustomerListResult.Data.List> customerList) {
            this.list = customerList;
        }

        @Override
        public CustomerAdapter.CustomerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_customer_item, parent, false);
            return new CustomerAdapter.CustomerHolder(view, mClickListener);
        }

        public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
            mClickListener = listener;
        }


        @Override
        public void onBindViewHolder(CustomerAdapter.CustomerHolder holder, int position) {

            holder.mCustomerNameTextView.setText(list.get(position).getName());
            holder.mphone.setText(list.get(position).getPhone());
            holder.mTvAddress.setText(list.get(position).getAddress());
            // Shows the purchase count and total amount in one label.
            holder.mTvPrice.setText(list.get(position).getBuyTotalCount() + "笔 / ¥" + list.get(position).getBuyTotalAmount());
            holder.mRoundName.bringToFront();
            // The round badge shows the whole name when it is one or two characters and otherwise
            // its first two characters.
            if (list.get(position).getName().length() <= 2) {
                holder.mRoundName.setText(list.get(position).getName());
            } else {
                holder.mRoundName.setText(list.get(position).getName().substring(0, 2));
            }
            // A letter header appears on the first row and on each row whose initial differs from
            // the row before; for initials L, L, W, headers show on rows 0 and 2 and are hidden on
            // row 1.
            if (position == 0) {
                holder.mGroupLetterTextView.setText(getFirstPinYinString(list.get(position).getName()));
                holder.mGroupLetterTextView.setVisibility(View.VISIBLE);
            } else {
                String lastSection = getFirstPinYinString(list.get(position - 1).getName());
                String currentSection = getFirstPinYinString(list.get(position).getName());

                if (!currentSection.equals(lastSection)) {
                    // currentSection is already a single uppercase letter or '#', and passing it
                    // through again gives the same character back.
                    holder.mGroupLetterTextView.setText(getFirstPinYinString(currentSection));
                    holder.mGroupLetterTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.mGroupLetterTextView.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class CustomerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView mGroupLetterTextView;
            private final TextView mphone;
            public TextView mRoundName;
            private TextView mCustomerNameTextView;
            private TextView mTvAddress;
            private TextView mTvPrice;
            private TextView ID_number;
            private OnRecyclerViewItemClickListener mListener;

            public CustomerHolder(View itemView, OnRecyclerViewItemClickListener listener) {
                super(itemView);
                this.mListener = listener;
                mGroupLetterTextView = itemView.findViewById(R.id.group_letter_text_view);
                mphone = itemView.findViewById(R.id.customer_mobile_text_view);
                mRoundName = itemView.findViewById(R.id.round_name);
                mCustomerNameTextView = itemView.findViewById(R.id.customer_name_text_view);
                mTvAddress = itemView.findViewById(R.id.tv_address);
                mTvPrice = itemView.findViewById(R.id.tv_price);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getPosition gives the row's current position, which onItemClick uses to index
                // mCustomerList.
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    private String getFirstPinYinString(String chinese) {
        // Uppercases the first character of the initials string, so "wang" gives "W" and a name
        // starting with a digit gives "#".
        return String.valueOf(Character.toUpperCase(getAllFirstPinYinString(chinese).charAt(0)));
    }

    /**
     * Builds one character per input character: the first pinyin letter (lowercase, no tone) for
     * characters above 128, the letter itself for ASCII letters, and '#' for everything else. A
     * character that pinyin4j cannot map also gives '#', and one that throws a format exception
     * adds nothing, so the result can be shorter than the input.
     */
    private String getAllFirstPinYinString(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuffer pyBuffer = new StringBuffer();
        char[] chineseArray = chinese.toCharArray();

        for (int i = 0; i < chineseArray.length; i++) {
            if (chineseArray[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chineseArray[i], format);
                    if (pinyinArray != null) {
                        pyBuffer.append(pinyinArray[0].charAt(0));
                    } else {
                        pyBuffer.append('#');
                    }

                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else if ((chineseArray[i] >= 'A' && chineseArray[i] <= 'Z') || (chineseArray[i] >= 'a' && chineseArray[i] <= 'z')) {
                pyBuffer.append(chineseArray[i]);
            } else {
                pyBuffer.append('#');
            }
        }
        return pyBuffer.toString();
    }

    /**
     * Form-encoded POST that sends the store id as the storeId field.
     */
    private interface httpService {
        @FormUrlEncoded
        @POST("app/customer/customerlist")
        Call<CustomerListResult> GetCustomerList(@Field("storeId") Integer storeId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true after opening MainActivity, so the default back
        // handling never runs.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
