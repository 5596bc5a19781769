/*
 * Declares the hook through which a component injects a MainActivity's dependencies.
 */
package ru.meltalio.propishi;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
