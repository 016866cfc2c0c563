/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Edit on a single-line Swing JTextField.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class Edit extends Control
{
    public Edit()
    {
        super(new JTextField());
    }

    private JTextField field()
    {
        return (JTextField) comp;
    }

    public void setText(String text)
    {
        field().setText(text);
    }

    public String getText()
    {
        return field().getText();
    }

    public void setLines(String[] lines)
    {
        setText(String.join("\n", lines));
    }

    public void selectAll()
    {
        field().selectAll();
    }

    /** A single-line edit takes no Return either way. */
    public void setAcceptsReturn(boolean accepts)
    {
    }

    /** A single-line edit does not wrap either way. */
    public void setWordWrap(boolean wrap)
    {
    }

    /** 0 as typed, 1 upper case, 2 lower case. */
    public void setCharacterCasing(int casing)
    {
        ((AbstractDocument) field().getDocument()).setDocumentFilter(new DocumentFilter()
        {
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException
            {
                if (text != null && casing == 1) text = text.toUpperCase();
                if (text != null && casing == 2) text = text.toLowerCase();
                super.replace(fb, offset, length, text, attrs);
            }
        });
    }

    /**
     * Swing's setText replaces text by removing it and then inserting the new text, so the handler
     * runs twice, the first time with the field empty; a Windows edit control reports the change
     * once.
     */
    public void addOnTextChanged(EventHandler handler)
    {
        field().getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                handler.invoke(Edit.this, new Event());
            }

            public void removeUpdate(DocumentEvent e)
            {
                handler.invoke(Edit.this, new Event());
            }

            public void changedUpdate(DocumentEvent e)
            {
            }
        });
    }
}
