/*
 * Replaces Microsoft WFC's com.ms.wfc.core.Container, the designer's holder of non-visual
 * components. No component is ever added to it here, so there is nothing to release.
 */
package com.ms.wfc.core;

public class Container
{
    public void dispose()
    {
    }
}
