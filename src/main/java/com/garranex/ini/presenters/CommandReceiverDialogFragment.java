/*
 * Base dialog fragment that shows itself when it receives a command and passes that command on
 * once its content view exists. setActivity must be called before receive, whose fragment manager
 * shows the dialog with the class's simple name as tag.
 */
package com.garranex.ini.presenters;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.arellomobile.mvp.MvpView;
import com.garranex.ini.commands.Command;
import com.garranex.ini.commands.CommandReceiver;

public abstract class CommandReceiverDialogFragment extends MvpAppCompatDialogFragment implements MvpView, CommandReceiver {

    protected Command command;
    protected MvpAppCompatActivity activity;

    public void setActivity(MvpAppCompatActivity activity){
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getContentView(inflater);
        // Forwarding happens here so the receiver sees the command only after the content view is
        // built; a null receiver skips it.
        if (getCommandReceiver() != null){
            getCommandReceiver().receive(command);
        }
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void receive(Command command) {
        this.command = command;

        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    protected abstract CommandReceiver getCommandReceiver();

    protected abstract View getContentView(LayoutInflater inflater);

}
