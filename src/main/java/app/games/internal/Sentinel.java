/*
 * A shared single instance whose equality depends only on class. Any two Sentinel objects compare
 * equal and all hash to 0, and the private constructor ignores its holder argument.
 */
package app.games.internal;

public final class Sentinel {
    public static final Sentinel instance = new Sentinel(new ServiceHolder(null));

        // Object overrides
        @Override
        public final boolean equals(Object object)
        {
            if (this != object)
            {
                if (object == null || (Sentinel.class != object.getClass()))
                {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode()
        {
            return 0;
        }

        private Sentinel (ServiceHolder holder)
        {
        }
	
}
