/*
 * Fills each row of a music list from one MusicEntity: name, a "singer - si" line, a
 * minutes:seconds length and an add button whose state follows the upload flag. The constructor
 * hands the list and row layout to BaseItemAdapter, and convert runs for each row bound.
 */
package app.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.R;
import com.brisavex.base.model.entity.room.MusicEntity;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.view.ss.SuperTextView;

import java.util.List;

import adapter.BaseItemAdapter;

public class MusicAdapter2 extends BaseItemAdapter<MusicEntity, BaseViewHolder> {
    public MusicAdapter2(RecyclerView recyclerView, List<MusicEntity> data) {
        super(recyclerView, R.layout.item_local_music, data);
    }

    /**
     * 格式化歌曲时长
     */
    public static String formatDuration(int duration) {
        // Milliseconds become whole seconds, and minutes are not capped into hours: 125000 gives
        // second 5, so "2:05"; 3725000 gives "62:05".
        int second = (duration / 1000) % 60;
        // Seconds below ten get a leading zero so the field is always two digits.
        if (second < 10) {
            return duration / 1000 / 60 + ":0" + second;
        }
        return duration / 1000 / 60 + ":" + second;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity musicEntity, int position, boolean isActionMode) {
        helper.setText(R.id.tvName, musicEntity.getMusicName());
        helper.setText(R.id.tvInfo, String.format("%s - %s", musicEntity.getMusicSinger(),musicEntity.getMusicSi()));
        helper.setText(R.id.tvDuration, formatDuration(musicEntity.getMusicDuration()));
        View convertView = helper.getConvertView();
        SuperTextView superTextView = (SuperTextView) convertView.findViewById(R.id.btnUpload);
        // Both branches set the button because row views are reused; setting only one state would
        // leave a recycled row showing the previous entity's state.
        if (musicEntity.isUpload()) {
            superTextView.setSuperDisable(true);
            superTextView.setText("已添加");
        } else {
            superTextView.setSuperDisable(false);
            superTextView.setText("添加");
        }
        helper.addOnClickListener(R.id.btnUpload);
    }
}
