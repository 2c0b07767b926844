/*
 * Shows the no-connection screen and gives its retry button a shared click listener built with
 * this activity and the value 7.
 */
package com.ralbenia.ralbenia.Activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenia.ralbenia.R;

import g.TryAgainClickListener;

public class NoInternetConnectionActivity extends AppCompatActivity{

    /**
     * Set to 0 in the static initializer below; nothing in this class reads it.
     */
    public static final int defaultResultCode;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);

        ((Button) findViewById(R.id.tryAgainBtn)).setOnClickListener(
            new TryAgainClickListener(this, 7));
    }

    static {
        defaultResultCode = 0;

    }


}
