/*
 * Base activity that installs a given Toolbar as the action bar with the up arrow shown;
 * subclasses report whether they provide one.
 */
package cn.net.belmerix.ui.activity;

import android.support.v7.widget.Toolbar;

public abstract class BaseToolBarActivity extends BaseCompatActivity{
    public abstract boolean providesActivityToolbar();
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
