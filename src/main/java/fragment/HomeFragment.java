/*
 * Inflates the home layout and wires its games entry, so that a tap starts HT5GamesActivity with
 * the games_url string resource in an intent extra.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daldalia.gamebooster.activity.ht5games.HT5GamesActivity;
import com.iboost.pubggfx.R;

import j8.StringDecoder;

/**
 * The dashboard's page; its entry opens the HTML5 games.
 */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);
        view.findViewById(R.id.home_games).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HT5GamesActivity.class);
                // HT5GamesActivity must read the URL under the same decoded key.
                intent.putExtra(StringDecoder.decode(-186740621554378L), getString(R.string.games_url));
                startActivity(intent);
            }
        });
        // attachToRoot was false, so the fragment manager adds this view to the container.
        return view;
    }
}
