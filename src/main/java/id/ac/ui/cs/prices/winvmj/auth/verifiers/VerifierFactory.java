package id.ac.ui.cs.prices.winvmj.auth.verifiers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class VerifierFactory {

    private static final Logger LOGGER = Logger.getLogger(VerifierFactory.class.getName());

    private static String DEFAULT_VERIFIER = "id.ac.ui.cs.prices.winvmj.auth.verifiers.VerifierImpl";

    /**
     * Filled on the first createVerifiers call and reused afterwards, so the boot layer is scanned
     * only once.
     */
    private static List<String> CURRENT_VERIFIER;

    /**
     * This method will fetch all verifier modules in the boot ModuleLayer with prefix auth.verifier
     * (except the core one) and return them as list
     *
     * @return List of verifier. Contain string (fqn of verifier)
     */
    public static List<String> getListVerifierDelta(){
        // A module named "auth.verifier.x" becomes "auth.verifier.x.VerifierImpl". Any name
        // containing "core" is dropped.
        return  ModuleLayer.boot()
                .modules()
                .stream()
                .map(module -> module.getName() + ".VerifierImpl")
                .filter(s -> s.startsWith("auth.verifier"))
                .filter(s -> !s.contains("core"))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * This method create verifier (runtime)
     *
     * @return Array of verifier
     */
    public static synchronized Verifier[] createVerifiers() {
        List<Verifier> list = new ArrayList<>();
        /* fetch verifier modules from boot layer */
        if (CURRENT_VERIFIER == null) {
            CURRENT_VERIFIER = getListVerifierDelta();
            // With no verifier modules in the boot layer, the default implementation is used
            // instead.
            if (CURRENT_VERIFIER.size() == 0){
                CURRENT_VERIFIER.add(DEFAULT_VERIFIER);
            }
        }
        // The default is only added when no other verifier modules were found, so it never appears
        // alongside them.
        if (CURRENT_VERIFIER.contains(DEFAULT_VERIFIER)){
            list.add(createVerifier(DEFAULT_VERIFIER));
        }else{
            // Each module verifier gets this core verifier as its constructor argument.
            Verifier verifier = createVerifier("auth.verifier.core.VerifierImpl");
            for (String name : CURRENT_VERIFIER) {
                /* go through every verifier and eventually add them */
                Verifier currentVerifier = createVerifier(name, verifier);
                // Failed creations come back as null and are skipped, so the result can be empty.
                if (currentVerifier != null) {
                    list.add(currentVerifier);
                }
            }
        }
        /* convert list to array */
        Verifier[] verifiers = new Verifier[list.size()];
        list.toArray(verifiers);
        return verifiers;
    }


    /**
     * This method will create verifier based on name and parameter
     *
     * @param name fully qualified name of the verifier class
     * @param parameter variable object that passed into constructor
     * @return Verifier
     */
    public static Verifier createVerifier(final String name, final Object... parameter) {
        Verifier verifier = null;
        try {
            Class<?> verifierClass = Class.forName(name);
            Constructor<?>[] constructors = verifierClass.getDeclaredConstructors();
            // Declared constructors are tried in order, and the first one accepting the parameters
            // wins. Only an argument mismatch moves on to the next; any other failure ends the
            // search.
            for (int i = 0; i < constructors.length; i++) {
                try {
                    System.out.println(constructors[i]);
                    verifier = (Verifier) constructors[i].newInstance(parameter);
                    break;
                } catch (IllegalArgumentException e) {
                    if (i < constructors.length - 1) {
                        System.out.println("Trying other constructor");
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            LOGGER.severe("Failed to create instance of Verifier.");
            LOGGER.severe("Given FQN: " + name);
            LOGGER.severe("Failed to run: Check your constructor argument");
        } catch (ClassCastException e) {
            LOGGER.severe("Failed to create instance of Verifier.");
            LOGGER.severe("Given FQN: " + name);
            LOGGER.severe("Failed to cast the object");
        } catch (ClassNotFoundException e) {
            LOGGER.severe("Failed to create instance of Verifier.");
            LOGGER.severe("Given FQN: " + name);
            LOGGER.severe("Class not Found");
        } catch (Exception e) {
            LOGGER.severe("Failed to create instance of Verifier.");
            LOGGER.severe("Given FQN: " + name);
        }
        // This is null when the class is missing, is not a Verifier, or no constructor fits.
        return verifier;
    }

}
