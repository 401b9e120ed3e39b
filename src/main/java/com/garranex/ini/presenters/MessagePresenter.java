/*
 * Shows one message with its subject and content rendered from HTML, and removes the message when
 * the user marks it read. The constructor inflates and binds the layout before set can fill it.
 */
package com.garranex.ini.presenters;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Message;

public class MessagePresenter implements EntityPresenter<Message> {

    private final Controller controller;
    private final View view;

    @InjectView (R.id.message_title) TextView title;
    @InjectView (R.id.message_content) TextView content;

    private Message message;

    public MessagePresenter(ObjectFactory factory) {
        this.controller = factory.getController();
        view = factory.getInflater().inflate(R.layout.message, null);
        ButterKnife.inject(this, view);

        // LinkMovementMethod makes the links in the HTML text respond to taps. Without it they
        // would show but could not be clicked.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        content.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Class<Message> getEntityType() {
        return Message.class;
    }

    @Override
    public void set(Message message) {
        this.message = message;
        title.setText(Html.fromHtml(message.getSubject()));
        content.setText(Html.fromHtml(message.getContent()));
    }

    @Override
    public Message getEntity() {
        return message;
    }

    @OnClick (R.id.message_read) public void read() {
        // The message is marked read before the controller deletes it. read relies on set having
        // run first.
        message.read();
        controller.delete(message);
    }

}
