/*
 * Replaces Microsoft WFC's com.ms.wfc.io.File. "Ansi" strings are the single-byte Windows code
 * page of the program's language, windows-1251, one byte a character.
 */
package com.ms.wfc.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

public class File
{
    /**
     * The code page is fixed at windows-1251 whatever the machine's settings, whereas Windows ANSI
     * text follows the system's active code page.
     */
    private static final Charset ANSI = Charset.forName("windows-1251");
    /** File modes: create or overwrite, and open an existing file. */
    private static final int CREATE = 2, OPEN = 3;

    private final RandomAccessFile file;

    public File(String path, int mode)
    {
        try
        {
            file = new RandomAccessFile(path, mode == OPEN ? "r" : "rw");
            if (mode == CREATE) file.setLength(0);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean exists(String path)
    {
        return new java.io.File(path).isFile();
    }

    public static File openRead(String path)
    {
        return new File(path, OPEN);
    }

    public long getLength()
    {
        try
        {
            return file.length();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public String readStringCharsAnsi(int count)
    {
        try
        {
            byte[] bytes = new byte[count];
            file.readFully(bytes);
            return new String(bytes, ANSI);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public void writeStringCharsAnsi(String text)
    {
        try
        {
            file.write(text.getBytes(ANSI));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public void close()
    {
        try
        {
            file.close();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
