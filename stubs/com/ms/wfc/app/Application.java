/*
 * Replaces Microsoft WFC's com.ms.wfc.app.Application on Swing: run shows a form and returns when
 * it has closed; exit closes the forms that are running, as their close boxes would.
 */
package com.ms.wfc.app;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Form;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class Application
{
    private static final List<Form> running = new CopyOnWriteArrayList<>();

    private static class Closed
    {
        private final CountDownLatch latch = new CountDownLatch(1);

        private void closed(Object sender, Event e)
        {
            latch.countDown();
        }
    }

    /** Called from the program's main thread, which waits here while Swing runs the form. */
    public static void run(Form form)
    {
        Closed closed = new Closed();
        form.addOnClosed(new EventHandler(closed, "closed"));
        running.add(form);
        EventQueue.invokeLater(form::show);
        try
        {
            closed.latch.await();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        finally
        {
            running.remove(form);
        }
    }

    public static void exit()
    {
        Runnable close = () -> { for (Form f : running) f.close(); };
        if (EventQueue.isDispatchThread()) close.run();
        else EventQueue.invokeLater(close);
    }
}
