/*
 * Binds the chat input area built from the nim_view_chat_input merge layout. inflate adds the
 * layout's views straight into parent, and the binding uses parent itself as the root. The
 * constructor then finds every field under that root with findViewById, so getRoot returns the
 * caller's own container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisavex.nim.R;
import com.brisavex.nim.emoticon.EmoticonPickerView;
import com.brisavex.view.ss.SuperTextView;

/** nim_view_chat_input（merge）布局的视图引用，根为输入区域自身 */
public final class ChatInputBinding implements ViewBinding {
  private final ViewGroup rootView;
  public final SuperTextView btnVoice;
  public final EditText etInput;
  public final TextView tvSpeak;
  public final TextView btnEmoji;
  public final TextView btnQuick;
  public final TextView btnAlbum;
  public final TextView btnGift;
  public final TextView btnLockedTool;
  public final TextView btnLockedFeature;
  public final EmoticonPickerView emojiView;
  public final RecyclerView rvQuickContent;

  /**
   * Lookups search the root and all of its descendants. If a view already in parent, placed before
   * the inflated ones, has one of these ids, that view is returned instead.
   */
  private ChatInputBinding(ViewGroup root) {
    rootView = root;
    btnVoice = root.findViewById(R.id.btnVoice);
    etInput = root.findViewById(R.id.etInput);
    tvSpeak = root.findViewById(R.id.tvSpeak);
    btnEmoji = root.findViewById(R.id.btnEmoji);
    btnQuick = root.findViewById(R.id.btnQuick);
    btnAlbum = root.findViewById(R.id.btnAlbum);
    btnGift = root.findViewById(R.id.btnGift);
    btnLockedTool = root.findViewById(R.id.btnLockedTool);
    btnLockedFeature = root.findViewById(R.id.btnLockedFeature);
    emojiView = root.findViewById(R.id.emojiView);
    rvQuickContent = root.findViewById(R.id.rvQuickContent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChatInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With a root given and no attach flag, inflate attaches the result to parent. A merge layout
    // needs that root, so parent must be non-null.
    inflater.inflate(R.layout.nim_view_chat_input, parent);
    // The binding's root is parent, not a view from the layout.
    return new ChatInputBinding(parent);
  }
}
