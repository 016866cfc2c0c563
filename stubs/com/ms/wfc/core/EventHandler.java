/*
 * Replaces Microsoft WFC's com.ms.wfc.core.EventHandler delegate: it calls the target's method of
 * the given name, private ones too, with (Object sender, Event e). The other delegates extend it
 * with their own event type.
 */
package com.ms.wfc.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventHandler
{
    private final Object target;
    private final Method method;

    public EventHandler(Object target, String method)
    {
        this(target, method, Event.class);
    }

    protected EventHandler(Object target, String method, Class<? extends Event> eventType)
    {
        this.target = target;
        try
        {
            this.method = target.getClass().getDeclaredMethod(method, Object.class, eventType);
            this.method.setAccessible(true);
        }
        catch (NoSuchMethodException e)
        {
            throw new IllegalArgumentException("no handler " + method, e);
        }
    }

    public void invoke(Object sender, Event e)
    {
        try
        {
            method.invoke(target, sender, e);
        }
        catch (IllegalAccessException ex)
        {
            throw new IllegalStateException(ex);
        }
        catch (InvocationTargetException ex)
        {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }
}
