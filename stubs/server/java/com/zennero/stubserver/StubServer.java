package com.zennero.stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's backend (stubs/server): a small server on this machine only
 * (127.0.0.1), built on the JDK's com.sun.net.httpserver. It serves the endpoints that the app
 * calls, by path, on every host name of the app; the app reaches it through a hosts file given to
 * the JVM (-Djdk.net.hosts.file=stubs/server/data/hosts) and, for https, through a trust store
 * holding the self-signed certificate that start() makes (-Djavax.net.ssl.trustStore).
 *
 * Ports: https 443 and 9006, http 80 and 9005, the ports the app's URLs name. Other ports can be
 * picked with -Dstubserver.https=443,9006 and -Dstubserver.http=80,9005 (a port that can't be
 * bound is reported and skipped).
 */
public class StubServer {

    /** Host names of the app that the certificate covers; the hosts file maps them to 127.0.0.1. */
    static final String[] HOSTS = {"gateway.app.example", "api.travel.example", "www.travel.example",
            "usercenter.travel.example", "api.flightsearch.example", "www.flightsearch.example",
            "www.flight-search.example", "www.travelsite.example", "content.travelsite.example",
            "devcontent.travelsite.example", "www.travel-app.example", "www.travel-share.example", "localhost"};

    static final String STORE_PASSWORD = "changeit";

    private static StubServer running;

    private final Store store;
    private final List<HttpServer> servers = new ArrayList<>();
    private final Path workDir;

    public StubServer(Path workDir) {
        this.workDir = workDir;
        this.store = new Store(Data.load());
    }

    public Store getStore() {
        return store;
    }

    /** The trust store (PKCS12, password "changeit") that holds this server's certificate. */
    public Path getTrustStore() {
        return workDir.resolve("truststore.p12");
    }

    public synchronized void start() throws Exception {
        Files.createDirectories(workDir);
        SSLContext ssl = makeCertificate();
        Routes routes = new Routes(store);
        for (int port : ports("stubserver.https", "443,9006")) {
            HttpsServer server = bind(() -> HttpsServer.create(new InetSocketAddress(loopback(), port), 50), port);
            if (server != null) {
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                startServer(server, routes);
            }
        }
        for (int port : ports("stubserver.http", "80,9005")) {
            HttpServer server = bind(() -> HttpServer.create(new InetSocketAddress(loopback(), port), 50), port);
            if (server != null) {
                startServer(server, routes);
            }
        }
        if (servers.isEmpty()) {
            throw new IllegalStateException("stubs/server: no port could be bound");
        }
    }

    public synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
        }
        servers.clear();
        if (running == this) {
            running = null;
        }
    }

    /**
     * Starts one server for the whole test JVM (later calls return the same one) and makes the
     * JVM trust its certificate: sets javax.net.ssl.trustStore and installs an SSLContext as the
     * default. Host names are only mapped when jdk.net.hosts.file was given on the JVM command
     * line (the JDK reads it once, when InetAddress is first used): surefire's argLine must hold
     * -Djdk.net.hosts.file=${project.basedir}/stubs/server/data/hosts.
     */
    public static synchronized StubServer startForTests() throws Exception {
        if (running != null) {
            return running;
        }
        Path dir = Paths.get("target", "stub-server").toAbsolutePath();
        if (System.getProperty("jdk.net.hosts.file") == null) {
            Files.createDirectories(dir);
            Path hosts = dir.resolve("hosts");
            Files.write(hosts, ("127.0.0.1 " + String.join(" ", HOSTS) + "\n").getBytes());
            System.setProperty("jdk.net.hosts.file", hosts.toString());
            System.err.println("stubs/server: jdk.net.hosts.file was not on the JVM command line;"
                    + " it works only if nothing has looked up a host yet");
        }
        StubServer server = new StubServer(dir);
        server.start();
        System.setProperty("javax.net.ssl.trustStore", server.getTrustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext client = SSLContext.getInstance("TLS");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(load(server.getTrustStore()));
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        running = server;
        return server;
    }

    /** The server that startForTests started, or null. */
    public static StubServer running() {
        return running;
    }

    /** Starts the server alone: java ... com.zennero.stubserver.StubServer [workDir]. */
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "target/stub-server").toAbsolutePath();
        StubServer server = new StubServer(dir);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stubs/server: trust store " + server.getTrustStore() + " (password "
                + STORE_PASSWORD + "), hosts file " + dataDir().resolve("hosts"));
        Thread.currentThread().join();
    }

    static Path dataDir() {
        String dir = System.getProperty("stubserver.data");
        if (dir != null) {
            return Paths.get(dir);
        }
        Path p = Paths.get("stubs", "server", "data");
        return Files.isDirectory(p) ? p.toAbsolutePath() : Paths.get("").toAbsolutePath();
    }

    private interface Binder<T> {
        T bind() throws Exception;
    }

    private static <T> T bind(Binder<T> binder, int port) {
        try {
            return binder.bind();
        } catch (Exception e) {
            System.err.println("stubs/server: port " + port + " not bound: " + e);
            return null;
        }
    }

    private void startServer(HttpServer server, Routes routes) {
        server.createContext("/", routes);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
        System.out.println("stubs/server: " + (server instanceof HttpsServer ? "https" : "http")
                + " on 127.0.0.1:" + server.getAddress().getPort());
    }

    private static InetAddress loopback() throws Exception {
        return InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
    }

    private static List<Integer> ports(String property, String defaults) {
        List<Integer> list = new ArrayList<>();
        for (String p : System.getProperty(property, defaults).split(",")) {
            if (!p.trim().isEmpty()) {
                list.add(Integer.parseInt(p.trim()));
            }
        }
        return list;
    }

    /**
     * Makes a new self-signed certificate for the app's host names with the JDK's keytool (key
     * store server.p12), exports it into truststore.p12, and returns the server's SSLContext.
     */
    private SSLContext makeCertificate() throws Exception {
        Path keyStore = workDir.resolve("server.p12");
        Path cert = workDir.resolve("server.cer");
        Path trustStore = getTrustStore();
        Files.deleteIfExists(keyStore);
        Files.deleteIfExists(cert);
        Files.deleteIfExists(trustStore);
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : HOSTS) {
            san.append(",dns:").append(host);
        }
        keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=stubs/server", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", STORE_PASSWORD);
        keytool("-exportcert", "-alias", "stubserver", "-keystore", keyStore.toString(),
                "-storepass", STORE_PASSWORD, "-rfc", "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.toString(),
                "-storetype", "PKCS12", "-keystore", trustStore.toString(), "-storepass", STORE_PASSWORD);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(load(keyStore), STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static KeyStore load(Path file) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file.toFile())) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        return ks;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        for (String a : args) {
            cmd.add(a);
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + out);
        }
    }

    static File file(String name) {
        return dataDir().resolve(name).toFile();
    }
}
