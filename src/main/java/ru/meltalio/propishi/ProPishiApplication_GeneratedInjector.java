/*
 * Declares the hook through which SingletonC injects a ProPishiApplication instance.
 */
package ru.meltalio.propishi;

public interface ProPishiApplication_GeneratedInjector {
  void injectProPishiApplication(ProPishiApplication proPishiApplication);
}
