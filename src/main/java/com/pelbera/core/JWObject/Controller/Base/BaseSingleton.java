/*
 * Publishes instances through one static PublishSubject that every subclass shares. call and reset
 * push the instance to current subscribers, observStart puts a new subject in place, and observEnd
 * completes the current one.
 */
package com.pelbera.core.JWObject.Controller.Base;

import java.util.Observable;

import rx.subjects.PublishSubject;

/**
 * PublishSubject를 통해 자신을 구독자에게 전달하는 기반 클래스
 */
public class BaseSingleton extends Observable {
    public static PublishSubject<BaseSingleton> subject = PublishSubject.create();

    public static PublishSubject getSubject()
    {
        return subject;
    }

    public static void observStart()
    {
        if( getSubject().hasObservers() == false)
        {
            subject = PublishSubject.create();
        }
        else
        {
            // Completes the old subject so existing subscribers stop before it is replaced.
            subject.onCompleted();
            subject = PublishSubject.create();
        }
    }

    public static void observEnd()
    {
        if( getSubject().hasObservers())
        {
            // After completion, the subject emits nothing more until observStart replaces it.
            subject.onCompleted();
        }
    }

    public void call()
    {
        getSubject().onNext(this);
    }

    public void reset() { call(); }
}
