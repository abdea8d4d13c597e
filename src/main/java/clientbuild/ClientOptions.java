package clientbuild;

/** The options object that ClientFactory receives. */
public class ClientOptions {
}
