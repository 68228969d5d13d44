/*
 * Helpers for EditText: one moves the cursor to the end, the other turns edits into an RxJava
 * stream of the full text after each change.
 */
package com.bramerel.basic.module.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * 视图的扩展方法
 */
public final class ViewExtCompat {

    private ViewExtCompat() {
    }

    /**
     * 光标移到文本末尾
     */
    public static void selectionToEnd(EditText view) {
        // length() is the current text length, so an empty field puts the cursor at 0.
        view.setSelection(view.length());
    }

    /**
     * 文本每次改变时发出改变后的文本
     */
    public static Observable<String> createTextObservable(final EditText view) {
        // Each subscriber registers its own watcher. Nothing is emitted on subscribe, only on
        // later edits, and values arrive on whatever thread changes the text.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Sends the whole text after the edit, not just the changed range;
                        // clearing the field emits an empty string.
                        emitter.onNext(s.toString());
                    }
                };
                view.addTextChangedListener(watcher);
                // Disposing the subscription removes the watcher, so a disposed stream leaves no
                // listener on the view.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        view.removeTextChangedListener(watcher);
                    }
                });
            }
        });
    }
}
