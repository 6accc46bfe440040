/*
 * Supplies list rows for agreement sections from two parallel arrays, one title and one body per
 * position. The row count comes from the titles array alone, and the first row shows only its body
 * text.
 */
package com.elrivan.wyypt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivan.app.R;

/**
 * @Description:注册协议适配器
 */
public class AgreementListAdapter extends BaseAdapter {

    /**
     * agreementContent must hold at least as many entries as agreementTitle. Otherwise getView
     * throws ArrayIndexOutOfBoundsException for the extra positions.
     */
    public AgreementListAdapter(Context context, String[] agreementTitle,
                                String[] agreementContent) {
        super();
        this.context = context;
        lInflater = LayoutInflater.from(context);
        this.registagreement_list_content = agreementContent;
        this.registagreement_list_title = agreementTitle;
    }

    Context context;
    LayoutInflater lInflater;

    @Override
    public int getCount() {
        return registagreement_list_title.length;
    }

    @Override
    public Object getItem(int position) {
        return registagreement_list_title[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no visibility
        // change carries over between positions.
        convertView = lInflater.inflate(R.layout.item_list_agreement, null);
        TextView tv_title = (TextView) convertView
                .findViewById(R.id.registagreement_list_title);
        TextView tv_content = (TextView) convertView
                .findViewById(R.id.registagreement_list_content);
        tv_title.setText(registagreement_list_title[position]);
        tv_content.setText(registagreement_list_content[position]);
        System.out.println("长度"
                + registagreement_list_title.length
                + registagreement_list_content.length);
        // Only the first entry hides its title. For example, titles {"", "1"} render the first row
        // as body text alone.
        if(position==0){
            tv_title.setVisibility(View.GONE);
        }
        return convertView;
    }

    String[] registagreement_list_content;
    String[] registagreement_list_title;
}
