/*
 * Lists emergency messages as RecyclerView rows, one text line per EmergencyBean. Rows have no
 * click handling: binding only copies the bean's message into the holder's text view, and the row
 * count follows the list size.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.belmerix.expo.db.EmergencyBean;
import cn.net.belmerix.museum.keqiao.R;

import java.util.List;

public class FindMissPeopleAdapter extends RecyclerView.Adapter<FindMissPeopleAdapter.ElectronicPhotoHolder> {

    private List<EmergencyBean> oEmergencyBeen;
    private LayoutInflater inflater;
    private Context context;

    public FindMissPeopleAdapter(Context context, List<EmergencyBean> oEmergencyBeen) {
        this.context = context;
        this.oEmergencyBeen = oEmergencyBeen;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public ElectronicPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row takes the parent's layout
        // params; RecyclerView attaches it itself.
        View view = this.inflater.inflate(R.layout.find_miss_people_item, parent, false);

        return new ElectronicPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(ElectronicPhotoHolder holder, int position) {
        EmergencyBean bean = oEmergencyBeen.get(position);
        // Set on every bind, so a reused holder always shows its current row's message.
        holder.oItemFindInfo.setText(bean.getMessage());
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes to it need a notify call before the row count
        // is read again.
        return this.oEmergencyBeen.size();
    }

    class ElectronicPhotoHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_find_info)
        TextView oItemFindInfo;

        public ElectronicPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
