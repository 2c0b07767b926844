package app.sports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralbenia.ralbenia.R;

/**
 * The More tab: eight rows (share, rate twice, contact us, terms of use, privacy policy, privacy
 * options, disclaimer), each handled by MenuClickListener with its index.
 */
public class MoreFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewGroup rows = (ViewGroup) inflater.inflate(R.layout.fragment_more, container, false);
      for (int i = 0; i < rows.getChildCount(); i++) {
         rows.getChildAt(i).setOnClickListener(new MenuClickListener(this, i));
      }
      return rows;
   }
}
