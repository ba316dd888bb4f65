/*
 * Inflates page_text, the same layout NoticeToVisit uses, without attaching it, and sets its
 * TextView to the service information string. The fragment manager places the returned view.
 */
package cn.net.belmerix.museum.keqiao.ui.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.belmerix.museum.keqiao.R;

/**
 * Tab 2 of MuseumIntroduce (服务信息): a plain page of text.
 */
public class ServiceInfo extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_text, container, false);
        ((TextView) view.findViewById(R.id.page_text)).setText(R.string.service_info_text);
        return view;
    }
}
