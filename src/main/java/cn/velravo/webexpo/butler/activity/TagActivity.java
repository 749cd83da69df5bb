/*
 * Tag editor for one contact passed as the "key_contact" extra. Chosen tags are TextViews in a
 * GridLayout, always inserted just before its last child, which stays at the end. They come from
 * the contact's current tags, from a tapped suggestion, or from typed text confirmed with Done.
 * The suggestion grid shows mAllTags, loaded through TagController.getTags, and narrows it as the
 * user types. Save collects the text of every child except the last and sends it as a JSON array;
 * on success it returns RESULT_OK and closes.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.TagController;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Tag;

public class TagActivity extends WebExpoActivity implements ITagCallback {

    public static final int REQUEST_CODE_SET_TAG = 809;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.ll_new_tags_container)
    GridLayout llNewTagsContainer;
    @BindView(R.id.et_tag)
    EditText etTag;

    /**
     * The controller reports back through this activity's ITagCallback methods, onGetPersonTags
     * and onSetPersonTags.
     */
    private TagController mTagController = new TagController(this, this);
    private Person mPerson;

    private BaseRecyclerViewAdapter<Tag> mAdapter;

    /**
     * Full unfiltered suggestion list. It is replaced by the loaded list in onGetPersonTags and is
     * the source each time the filter reruns.
     */
    private ArrayList<Tag> mAllTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_tag);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("客户信息");
        mTopView.setLeftEnabled(true);
        setTitle("标签");
        mTopView.setRightText("保存");

        mPerson = (Person) getIntent().getSerializableExtra("key_contact");
        // Each existing tag becomes a chip. Inserting at getChildCount() - 1 keeps the container's
        // last child last, which onKey and onRightClicked rely on.
        for (String s : mPerson.tags) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
            tv.setText(s);
            llNewTagsContainer.addView(tv, llNewTagsContainer.getChildCount() - 1);
        }

        mAdapter = new BaseRecyclerViewAdapter<Tag>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Tag tag = getItem(position);
                TextView tvName = holder.get(R.id.tag_item);
                tvName.setText(tag.name);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.grid_item_tag, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.tag_item, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {

                // Clearing the input also resets the suggestions to the full list, because
                // afterTextChanged sees an empty field.
                etTag.setText("");

                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                Tag tag = (Tag)values;
                tv.setText(tag.name);
                llNewTagsContainer.addView(tv,  llNewTagsContainer.getChildCount() - 1);

                // The column count follows the tapped name's length. Over 15 characters gives 1
                // column, 9 to 15 gives 2, and 8 or fewer gives 3, so "Exhibitor" (9) sets 2. The
                // count applies to the whole container and is decided by the latest tap alone.
                if (tag.name.length() > 15) {
                    llNewTagsContainer.setColumnCount(1);
                } else if (tag.name.length() <= 15 && tag.name.length() > 8) {
                    llNewTagsContainer.setColumnCount(2);
                } else {
                    llNewTagsContainer.setColumnCount(3);
                }
            }
        });
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the Done action adds a chip. Returning false for empty text or other
                // actions leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    String str = textView.getText().toString();

                    if (TextUtils.isEmpty(str)) {
                        showCustomToast("请输入标签内容");
                        return false;
                    }

                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                    tv.setText(str);
                    llNewTagsContainer.addView(tv, llNewTagsContainer.getChildCount() - 1);
                    etTag.setText("");

                    return true;
                }
                return false;
            }

        });

        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The input shows its tag background only while it holds text.
                if (editable.length() > 0) {
                    etTag.setBackgroundResource(R.drawable.edit_tag_bg);
                } else {
                    etTag.setBackgroundResource(0);
                }

                // Filtering starts at two characters: "a" shows every tag, while "ex" keeps only
                // names containing "ex". The typed text is trimmed before matching. The filter
                // works on a copy, so mAllTags keeps the full list.
                if (editable.length() > 1) {
                    ArrayList<Tag> tmp = new ArrayList<>();
                    tmp.addAll(mAllTags);
                    for (Iterator<Tag> iterator = tmp.iterator(); iterator.hasNext();) {
                        Tag tag =  iterator.next();
                        if (!tag.name.contains(editable.toString().trim())) {
                            iterator.remove();
                        }
                    }
                    mAdapter.clear();
                    mAdapter.addAll(tmp);
                } else {
                    mAdapter.clear();
                    mAdapter.addAll(mAllTags);
                }
            }
        });

        etTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Backspace on an empty field removes the child just before the last, the most
                // recently placed chip. When only the last child remains, the key is passed on.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etTag.getText().toString())) {
                        if (llNewTagsContainer.getChildCount() > 1) {
                            llNewTagsContainer.removeViewAt(llNewTagsContainer.getChildCount() - 2);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        etTag.requestFocus();


        // Starts loading the suggestion list; the results arrive in onGetPersonTags.
        mTagController.getTags();
    }

    @Override
    public void onRightClicked(View v) {
        ArrayList<String> tags = new ArrayList<>();
        if (llNewTagsContainer.getChildCount() > 1) {
            // The last child is skipped because it is not a chip; two chips "VIP" and "Buyer" are
            // sent as ["VIP","Buyer"].
            for (int i = 0; i < llNewTagsContainer.getChildCount() - 1; i++) {
                tags.add(((TextView)llNewTagsContainer.getChildAt(i)).getText().toString());
            }
        }

        // Saving needs at least one chip; otherwise the user is asked for a tag and nothing is
        // sent.
        if (tags.size() == 0) {
            showCustomToast("请输入至少一个标签");
        } else {
            mTagController.setTags(new Gson().toJson(tags), mPerson.id);
        }

    }

    @Override
    public void onGetPersonTags(boolean result, ArrayList<Tag> tags, Pagination pagination, String error) {
        if (result && tags != null) {
            for (Iterator<Tag> iterator = tags.iterator(); iterator.hasNext();) {
                Tag tag = iterator.next();
                // Names that are empty after trimming are dropped before the list is shown and
                // kept as mAllTags.
                if (TextUtils.isEmpty(tag.name.trim()))
                    iterator.remove();
            }
            mAdapter.clear();
            mAdapter.addAll(tags);
            mAllTags = tags;
        }
    }

    @Override
    public void onSetPersonTags(boolean success, String msg) {

        if (success) {
            // On success the caller gets RESULT_OK; on failure the controller's message is shown
            // and the screen stays open.
            showCustomToast("成功添加标签");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(msg);
        }
    }

}
