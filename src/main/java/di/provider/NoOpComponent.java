package di.provider;

/** Empty implementation of {@link b8.a_2}. */
public final class NoOpComponent implements b8.a_2 {}
