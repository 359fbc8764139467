package com.czhj.sdk.common.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's common-library crash hook: on the first listener it installs itself as
 * the default uncaught-exception handler; an uncaught exception's stack trace goes to every
 * listener, then on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface CrashHandlerListener {
        void reportCrash(String stackTrace);
    }

    private static final CrashHandler instance = new CrashHandler();

    private final List<CrashHandlerListener> listeners = new CopyOnWriteArrayList<>();

    private Thread.UncaughtExceptionHandler previous;

    private boolean installed;

    public static CrashHandler getInstance() {
        return instance;
    }

    public synchronized void add(CrashHandlerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        if (!installed) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            installed = true;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        for (CrashHandlerListener listener : listeners) {
            try {
                listener.reportCrash(trace.toString());
            } catch (Throwable ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
