package app.di;

/**
 * The Hilt base the application class names; the component setup and injection are in
 * BaseApplication.
 */
public abstract class BaseUnveilApplication extends BaseApplication {
}
