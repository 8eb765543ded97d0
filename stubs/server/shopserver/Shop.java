/*
 * Stand-in for the shop's own server (see ShopServer): the shop's data, seeded from data.json and
 * held in memory, and one handler per route of the app. Field names are the JSON keys.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.json;

/**
 * Keeps the seed data plus in-memory clients, favourites and orders with ids counted from 1, and
 * each route method returns the object to send back, a Reply, or throws Missing. placeOrder checks
 * client, branch, address inside the branch zone, products, points, opening hours, code, stock,
 * invoice and payment in that order; only once all pass does it take stock, mark the code used,
 * spend points, save a new address and pick the branch driver with the fewest pending orders.
 * changeStatus gives stock, points and the code back on cancel and credits earned points on
 * delivery, and each gps call moves the driver one step nearer.
 */
final class Shop {
    static final int DELIVERED = 3;
    static final int CANCELLED = 5;

    /** data.json */
    static final class Data {
        Settings settings;
        List<Branch> branches;
        List<Product> products;
        List<Promotion> promotions;
        List<Code> codes;
        List<Employee> employees;
        List<Invoice> ruc;
        List<Street> streets;
    }

    static final class Settings {
        String time_zone, country;
        int token_seconds, welcome_points;
        double perception, speed_kmh, gps_step_m, max_street_m;
        Map<String, String> statuses;
    }

    static final class Branch {
        String id, name, address, phone, open, close;
        double latitude, longitude;
        List<double[]> zone;
        Map<Integer, Integer> stock;
    }

    static final class Product {
        Integer id_product;
        String name_product;
        Integer points;
        Double price;
        Integer quantity;
        Integer status;
        Double sub_total;
        String url;

        Product line(int quantity, String base) {
            Product p = new Product();
            p.id_product = id_product;
            p.name_product = name_product;
            p.points = points;
            p.price = price;
            p.quantity = quantity;
            p.status = status;
            p.sub_total = round(quantity * price);
            p.url = base + url;
            return p;
        }
    }

    static final class Promotion {
        String branch, promotion, date_initial, date_final, status;
    }

    static final class Code {
        int id;
        String code;
        double discount;
        String date_initial, date_final;
        /** Clients who used it in an order. */
        transient Set<Integer> usedBy = new HashSet<>();
    }

    static final class Employee {
        String id, name, branch, photo;
    }

    static final class Invoice {
        String ruc = "", business_name = "", address = "";
    }

    static final class Street {
        String name, district, postal;
        int from;
        List<double[]> points;
    }

    static final class Client {
        Integer id_client;
        String uid, first_name, last_name, email, phone = "", birthdate = "", photo_url = "", id_customer;
        Invoice invoice = new Invoice();
        List<Card> cards = new ArrayList<>();
        transient String firebase_token;
        transient int points;
        transient JsonObject customer;
    }

    static final class Card {
        String id_card, card_number, card_brand, user_message;
        transient int month, year;
        transient String email;
    }

    static final class Favorite {
        Integer id_favorite;
        String id_branch, branch, reference, favorite_name;
        Boolean is_favorite;
        String address;
        double latitude, longitude;
        String district;
        transient int client;
    }

    /** An order, written as the app's Pending. */
    static final class Order {
        Integer id_order;
        String address, branch_id, date_order;
        Double discount;
        String firebase_token, id_employee;
        Boolean is_pending;
        Double latitude, longitude;
        String name_status;
        Double payment;
        Integer payment_proof;
        String payment_type;
        Double percepcion;
        Integer points;
        List<Product> products;
        transient int client, status, redeemed;
        transient Code code;
        transient double payWith, change;
        transient JsonObject pay, invoice, rating;
        transient double driverLatitude, driverLongitude;
        transient float angle;
    }

    final Data data;
    private final ShopServer server;
    private final ZoneId zone;
    private final Map<Integer, Client> clients = new LinkedHashMap<>();
    private final Map<Integer, Favorite> favorites = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextClient = 1;
    private int nextFavorite = 1;
    private int nextOrder = 1;

    Shop(ShopServer server, Data data) {
        this.server = server;
        this.data = data;
        this.zone = ZoneId.of(data.settings.time_zone);
    }

    // --- clients -----------------------------------------------------------------------------

    /** POST CLIENTE+"insert": registers the signed-in client, or updates the one with that e-mail. */
    Object insertClient(ShopServer.Call call) {
        JsonObject body = call.json();
        String email = text(body, "email");
        String uid = text(body, "uid");
        if (email == null || email.isEmpty() || uid == null || uid.isEmpty()) {
            return new ShopServer.Reply(400, ShopServer.message("El correo y el uid son obligatorios"));
        }
        Client client = null;
        for (Client c : clients.values()) {
            if (c.email.equalsIgnoreCase(email)) client = c;
        }
        if (client == null) {
            client = new Client();
            client.id_client = nextClient++;
            client.email = email;
            client.points = data.settings.welcome_points;
            clients.put(client.id_client, client);
        }
        client.uid = uid;
        client.first_name = text(body, "first_name");
        client.last_name = text(body, "last_name");
        client.firebase_token = text(body, "token");
        return client;
    }

    Client clientByCredentials(String username, String password) {
        for (Client c : clients.values()) {
            if (ShopServer.sha1(c.email).equalsIgnoreCase(username) && ShopServer.sha1(c.uid).equalsIgnoreCase(password)) return c;
        }
        return null;
    }

    /** PUT CLIENTE+id: the profile's birthdate and phone. */
    Object updateClient(ShopServer.Call call) {
        Client client = client(call.args[0]);
        JsonObject body = call.json();
        if (body.has("birthdate")) client.birthdate = text(body, "birthdate");
        if (body.has("phone")) client.phone = text(body, "phone");
        return update(true, "Datos actualizados correctamente");
    }

    /** GET CLIENTE+id+"/points" */
    Object points(ShopServer.Call call) {
        return json("points", client(call.args[0]).points);
    }

    /** PUT CLIENTE+id+"/invoice" */
    Object updateInvoice(ShopServer.Call call) {
        Client client = client(call.args[0]);
        JsonObject body = call.json();
        Invoice invoice = new Invoice();
        invoice.ruc = text(body, "ruc");
        invoice.business_name = text(body, "business_name");
        invoice.address = text(body, "address");
        if (invoice.ruc == null || !invoice.ruc.matches("\\d{11}")) return update(false, "El ruc debe ser de 11 dígitos");
        if (empty(invoice.business_name) || empty(invoice.address)) return update(false, "Ingrese razón social y dirección");
        client.invoice = invoice;
        return update(true, "Datos actualizados correctamente");
    }

    /** GET SUNAT+"obtRuc?ruc=" from the RUC register. */
    Object ruc(ShopServer.Call call) {
        String ruc = call.query.get("ruc");
        for (Invoice i : data.ruc) {
            if (i.ruc.equals(ruc)) return i;
        }
        throw new ShopServer.Missing("RUC no encontrado");
    }

    // --- favourites --------------------------------------------------------------------------

    /** GET CLIENTE+id+"/favoriteaddress": the addresses the client saved as favourite. */
    Object favorites(ShopServer.Call call) {
        Client client = client(call.args[0]);
        List<Favorite> list = new ArrayList<>();
        for (Favorite f : favorites.values()) {
            if (f.client == client.id_client && f.is_favorite) list.add(f);
        }
        return json("favorite_address", list);
    }

    /** DELETE CLIENTE+favoriteId+"/favoriteaddress" */
    Object deleteFavorite(ShopServer.Call call) {
        Favorite f = favorites.get(Integer.valueOf(call.args[0]));
        if (f == null || !f.is_favorite) throw new ShopServer.Missing("Dirección no encontrada");
        favorites.remove(f.id_favorite);
        return deleted("Dirección eliminada correctamente");
    }

    // --- branches, zones, products, promotions, codes ----------------------------------------

    /** GET ZONA: each branch's delivery zone; the zone id is the branch id. */
    Object zones(ShopServer.Call call) {
        List<Object> zones = new ArrayList<>();
        for (Branch b : data.branches) {
            List<Object> points = new ArrayList<>();
            for (double[] p : b.zone) points.add(json("lat", p[0], "lon", p[1]));
            zones.add(json("id", b.id, "name", b.name, "data", points));
        }
        return zones;
    }

    /** GET LOCAL+"contact": the branches' names, addresses and phones. */
    Object contacts(ShopServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (Branch b : data.branches) list.add(json("branch", b.name, "address", b.address, "phone", b.phone));
        return json("contact", list);
    }

    /** GET PRODUCT+branchId+"/products": the branch's products and "Puntos". */
    Object products(ShopServer.Call call) {
        Branch branch = branch(call.args[0]);
        List<Product> list = new ArrayList<>();
        for (Product p : data.products) {
            if (branch.stock.containsKey(p.id_product) || isPoints(p)) list.add(p.line(0, server.base()));
        }
        return json("product", list);
    }

    /** GET LOCAL+branchId+"/promotion": the branch's promotions in force today. */
    Object promotions(ShopServer.Call call) {
        Branch branch = branch(call.args[0]);
        List<Promotion> list = new ArrayList<>();
        for (Promotion p : data.promotions) {
            if (p.branch.equals(branch.id) && inForce(p.date_initial, p.date_final)) list.add(p);
        }
        return json("promotion", list);
    }

    /** POST CLIENTE+id+"/code" {code}: answers the app's CodePromotion. */
    Object validateCode(ShopServer.Call call) {
        Client client = client(call.args[0]);
        String text = text(call.json(), "code");
        Code code = null;
        for (Code c : data.codes) {
            if (text != null && c.code.equalsIgnoreCase(text.trim())) code = c;
        }
        String problem = code == null ? "El código ingresado no existe" : codeProblem(code, client);
        if (problem != null) return json("message", problem, "code_message", "ERROR", "discount", 0.0, "id", 0);
        return json("message", String.format(Locale.US, "Código válido: S/ %.2f de descuento", code.discount),
                "code_message", "VALID", "discount", code.discount, "id", code.id);
    }

    private String codeProblem(Code code, Client client) {
        if (!inForce(code.date_initial, code.date_final)) return "El código no está vigente";
        if (code.usedBy.contains(client.id_client)) return "Ya utilizaste este código";
        return null;
    }

    // --- cards -------------------------------------------------------------------------------

    /** POST CLIENTE+id+"/customer": the client's payment customer, created when it has none. */
    Object createCustomer(ShopServer.Call call) {
        Client client = client(call.args[0]);
        if (client.id_customer == null) {
            client.id_customer = "cus_" + ShopServer.randomHex(8);
            client.customer = call.json();
        }
        return client;
    }

    /** GET CLIENTE+id+"/cards" */
    Object cards(ShopServer.Call call) {
        return client(call.args[0]).cards;
    }

    /** POST CLIENTE+id+"/cards": checks and saves a card of the client's customer. */
    Object addCard(ShopServer.Call call) {
        Client client = client(call.args[0]);
        JsonObject body = call.json();
        String number = text(body, "card_number") == null ? "" : text(body, "card_number").replaceAll("\\s", "");
        String cvv = text(body, "cvv") == null ? "" : text(body, "cvv");
        int month = body.has("expiration_month") ? body.get("expiration_month").getAsInt() : -1;
        int year = body.has("expiration_year") ? body.get("expiration_year").getAsInt() : -1;
        if (year >= 0 && year < 100) year += 2000;
        String email = text(body, "email");
        String brand = brand(number);
        LocalDate today = LocalDate.now(zone);

        Card card = new Card();
        if (client.id_customer == null || (body.has("customer_id") && !client.id_customer.equals(text(body, "customer_id")))) {
            card.user_message = "Primero registre sus datos de cliente";
        } else if (!number.matches("\\d{13,19}") || !luhn(number)) {
            card.user_message = "Número de tarjeta inválido";
        } else if (brand == null) {
            card.user_message = "Marca de tarjeta no admitida";
        } else if (month < 1 || month > 12) {
            card.user_message = "Mes de vencimiento inválido";
        } else if (year * 12 + month < today.getYear() * 12 + today.getMonthValue()) {
            card.user_message = "La tarjeta está vencida";
        } else if (!cvv.matches(brand.equals("Amex") ? "\\d{4}" : "\\d{3}")) {
            card.user_message = "CVV inválido";
        } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            card.user_message = "Correo electrónico inválido";
        } else {
            card.id_card = "crd_" + ShopServer.randomHex(8);
            card.card_number = number.substring(0, 6) + number.substring(6, number.length() - 4).replaceAll("\\d", "*") + number.substring(number.length() - 4);
            card.card_brand = brand;
            card.user_message = "Tarjeta registrada correctamente";
            card.month = month;
            card.year = year;
            card.email = email;
            client.cards.add(card);
        }
        return card;
    }

    /** DELETE CLIENTE+id+"/cards/"+idCard */
    Object deleteCard(ShopServer.Call call) {
        Client client = client(call.args[0]);
        for (Card c : client.cards) {
            if (c.id_card.equals(call.args[1])) {
                client.cards.remove(c);
                return deleted("Tarjeta eliminada correctamente");
            }
        }
        throw new ShopServer.Missing("Tarjeta no encontrada");
    }

    private static String brand(String number) {
        if (number.matches("3[47]\\d{13}")) return "Amex";
        if (number.matches("(36|38|30[0-5])\\d{11,}") && number.length() == 14) return "Diners";
        if (number.matches("4\\d{12}(\\d{3}){0,2}")) return "Visa";
        if (number.matches("(5[1-5]\\d{2}|222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[01]\\d|2720)\\d{12}")) return "MasterCard";
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    // --- orders ------------------------------------------------------------------------------

    /**
     * POST CLIENTE+"NewOrderApp1". id_pedido: the new order's id; 0 no stock; -1 out of hours (the
     * message holds the hours); -2 the code failed; absent (null) rejected, with the reason.
     */
    Object placeOrder(ShopServer.Call call) {
        JsonObject body = call.json();
        Client client = clients.get(number(body, "client_id", 0).intValue());
        if (client == null) return registered(null, "Cliente no registrado");
        Branch branch = findBranch(text(body, "branch_id"));
        if (branch == null) return registered(null, "Local no encontrado");

        Favorite address;
        int favoriteId = number(body, "favorite_id", 0).intValue();
        if (favoriteId != 0) {
            address = favorites.get(favoriteId);
            if (address == null || address.client != client.id_client) return registered(null, "Dirección no encontrada");
        } else {
            if (!body.has("favorite")) return registered(null, "Ingrese la dirección del pedido");
            address = newAddress(body.getAsJsonObject("favorite"), branch, client);
        }
        if (!Maps.inside(branch.zone, address.latitude, address.longitude)) {
            return registered(null, "La dirección está fuera de la zona de reparto del local");
        }

        List<Product> lines = new ArrayList<>();
        double items = 0;
        int redeemed = 0;
        int earned = 0;
        JsonArray products = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        for (JsonElement e : products) {
            JsonObject l = e.getAsJsonObject();
            Product product = product(number(l, "IdProducto", 0).intValue());
            int quantity = number(l, "Cantidad", 0).intValue();
            if (product == null || !(branch.stock.containsKey(product.id_product) || isPoints(product))) {
                return registered(null, "Producto no disponible en este local");
            }
            if (quantity <= 0) return registered(null, "Cantidad inválida");
            lines.add(product.line(quantity, server.base()));
            if (isPoints(product)) {
                redeemed += quantity;
            } else {
                items += quantity * product.price;
                earned += quantity * product.points;
            }
        }
        if (items == 0) return registered(null, "Agregue al menos un producto");
        if (redeemed > client.points) return registered(null, "No cuenta con puntos suficientes");

        if (!open(branch)) return registered(-1, branch.open + " a " + branch.close);

        Code code = null;
        int codeId = number(body, "code_id", 0).intValue();
        if (codeId != 0) {
            for (Code c : data.codes) {
                if (c.id == codeId) code = c;
            }
            if (code == null || codeProblem(code, client) != null) {
                return registered(-2, code == null ? "El código no existe" : codeProblem(code, client));
            }
        }

        for (Product l : lines) {
            if (!isPoints(l) && l.quantity > branch.stock.get(l.id_product)) {
                return registered(0, "No contamos con stock suficiente de " + l.name_product);
            }
        }

        boolean isInvoice = bool(body, "is_invoice");
        double discount = code == null ? 0 : code.discount;
        double base = Math.max(0, round(items - discount - redeemed * pointsProduct().price));
        double perception = isInvoice ? round(base * data.settings.perception) : 0;
        double total = round(base + perception);

        JsonObject invoice = body.has("invoice") ? body.getAsJsonObject("invoice") : null;
        if (isInvoice && (invoice == null || !String.valueOf(text(invoice, "ruc")).matches("\\d{11}")
                || empty(text(invoice, "business_name")) || empty(text(invoice, "address")))) {
            return registered(null, "Complete los datos de la factura");
        }
        boolean isCard = bool(body, "is_card");
        JsonObject pay = body.has("pay") && body.get("pay").isJsonObject() ? body.getAsJsonObject("pay") : null;
        if (isCard) {
            Card card = null;
            for (Card c : client.cards) {
                if (pay != null && c.id_card.equals(text(pay, "source_id"))) card = c;
            }
            LocalDate today = LocalDate.now(zone);
            if (card == null) return registered(null, "La tarjeta no está registrada");
            if (card.year * 12 + card.month < today.getYear() * 12 + today.getMonthValue()) return registered(null, "La tarjeta está vencida");
            if (Math.abs(number(pay, "amount", 0).doubleValue() - total * 100) > 1.5) {
                return registered(null, "El monto del cargo no coincide con el total del pedido");
            }
        } else if (number(body, "pay_with", 0).doubleValue() < total - 0.005) {
            return registered(null, "El monto con el que paga no cubre el total del pedido");
        }

        for (Product l : lines) {
            if (!isPoints(l)) branch.stock.put(l.id_product, branch.stock.get(l.id_product) - l.quantity);
        }
        if (code != null) code.usedBy.add(client.id_client);
        client.points -= redeemed;
        if (address.id_favorite == null) {
            address.id_favorite = nextFavorite++;
            favorites.put(address.id_favorite, address);
        }
        Employee driver = null;
        int driverLoad = Integer.MAX_VALUE;
        for (Employee e : data.employees) {
            int load = 0;
            for (Order o : orders.values()) {
                if (o.is_pending && e.id.equals(o.id_employee)) load++;
            }
            if (e.branch.equals(branch.id) && load < driverLoad) {
                driver = e;
                driverLoad = load;
            }
        }

        Order order = new Order();
        order.id_order = nextOrder++;
        order.client = client.id_client;
        order.address = empty(address.district) ? address.address : address.address + ", " + address.district;
        order.latitude = address.latitude;
        order.longitude = address.longitude;
        order.branch_id = branch.id;
        order.date_order = LocalDateTime.now(zone).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
        order.discount = discount;
        order.firebase_token = client.firebase_token;
        order.id_employee = driver == null ? null : driver.id;
        order.payment = total;
        order.payment_proof = isInvoice ? 2 : 1;
        order.payment_type = isCard ? "Tarjeta" : "Efectivo";
        order.percepcion = perception;
        order.points = earned;
        order.products = lines;
        order.redeemed = redeemed;
        order.code = code;
        order.payWith = number(body, "pay_with", 0).doubleValue();
        order.change = number(body, "change", 0).doubleValue();
        order.pay = isCard ? pay : null;
        order.invoice = isInvoice ? invoice : null;
        order.driverLatitude = branch.latitude;
        order.driverLongitude = branch.longitude;
        setStatus(order, number(body, "status_id", 2).intValue());
        orders.put(order.id_order, order);
        return registered(order.id_order, "Pedido registrado correctamente");
    }

    private Favorite newAddress(JsonObject f, Branch branch, Client client) {
        Favorite address = new Favorite();
        String[] lines = String.valueOf(text(f, "Direccion")).split("\n", 2);
        address.address = lines[0].trim();
        address.district = lines.length > 1 ? lines[1].trim() : "";
        address.reference = text(f, "Referencia");
        address.favorite_name = text(f, "NombreFavorito");
        address.latitude = number(f, "Latitud", 0).doubleValue();
        address.longitude = number(f, "Longitud", 0).doubleValue();
        address.is_favorite = number(f, "Estado", 1).intValue() == 3;
        address.id_branch = branch.id;
        address.branch = branch.name;
        address.client = client.id_client;
        return address;
    }

    /** GET CLIENTE+id+"/orderlist2": the client's pending orders, newest first. */
    Object pendingOrders(ShopServer.Call call) {
        Client client = client(call.args[0]);
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.client == client.id_client && o.is_pending) list.add(0, o);
        }
        return json("order", list);
    }

    /** POST CLIENTE+id+"/orderlistfilter2" {id_status}: the client's orders in that status, newest first. */
    Object ordersByStatus(ShopServer.Call call) {
        Client client = client(call.args[0]);
        int status = number(call.json(), "id_status", 0).intValue();
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.client == client.id_client && o.status == status) list.add(0, o);
        }
        return json("order", list);
    }

    /** PUT ORDER+id+"/status" {id_status, ...} */
    Object changeStatus(ShopServer.Call call) {
        return changeStatus(Integer.parseInt(call.args[0]), number(call.json(), "id_status", 0).intValue());
    }

    Object changeStatus(int orderId, int status) {
        Order order = order(String.valueOf(orderId));
        if (!data.settings.statuses.containsKey(String.valueOf(status))) return update(false, "Estado no válido");
        if (!order.is_pending) return update(false, "El pedido ya no está pendiente: " + order.name_status);
        Client client = clients.get(order.client);
        if (status == CANCELLED) {
            Branch branch = branch(order.branch_id);
            for (Product l : order.products) {
                if (!isPoints(l)) branch.stock.put(l.id_product, branch.stock.get(l.id_product) + l.quantity);
            }
            client.points += order.redeemed;
            if (order.code != null) order.code.usedBy.remove(client.id_client);
        } else if (status == DELIVERED) {
            client.points += order.points;
        }
        setStatus(order, status);
        return update(true, "Pedido " + order.name_status.toLowerCase());
    }

    private void setStatus(Order order, int status) {
        order.status = status;
        order.name_status = data.settings.statuses.get(String.valueOf(status));
        order.is_pending = status != DELIVERED && status != CANCELLED;
    }

    /** GET ORDER+id+"/gps": the driver's position, one step nearer the address on each call while the order is pending. */
    Object gps(ShopServer.Call call) {
        Order order = order(call.args[0]);
        Employee driver = employee(order.id_employee);
        double distance = Maps.distance(order.driverLatitude, order.driverLongitude, order.latitude, order.longitude);
        if (order.is_pending && distance > 0) {
            order.angle = (float) Maps.bearing(order.driverLatitude, order.driverLongitude, order.latitude, order.longitude);
            double f = Math.min(1, data.settings.gps_step_m / distance);
            order.driverLatitude += (order.latitude - order.driverLatitude) * f;
            order.driverLongitude += (order.longitude - order.driverLongitude) * f;
        }
        return json("order_id", order.id_order, "name", driver.name, "angle", order.angle,
                "latitude", order.driverLatitude, "longitude", order.driverLongitude,
                "latitude_order", order.latitude, "longitude_order", order.longitude, "url_photo", server.base() + driver.photo);
    }

    /** PUT EMPLOYEE+id+"/rate" {rate, observation}: id is the order id, whose driver is rated. */
    Object rate(ShopServer.Call call) {
        Order order = order(call.args[0]);
        JsonObject body = call.json();
        int rate = number(body, "rate", 0).intValue();
        if (rate < 1 || rate > 5) return json("inserted", false, "message", "La calificación debe ser de 1 a 5");
        order.rating = new JsonObject();
        order.rating.addProperty("rate", rate);
        order.rating.addProperty("observation", text(body, "observation"));
        order.rating.addProperty("date", LocalDateTime.now(zone).toString());
        return json("inserted", true, "message", "Calificación registrada, gracias");
    }

    JsonObject rating(int orderId) {
        return order(String.valueOf(orderId)).rating;
    }

    // --- helpers -----------------------------------------------------------------------------

    private Client client(String id) {
        Client c = id.matches("\\d+") ? clients.get(Integer.valueOf(id)) : null;
        if (c == null) throw new ShopServer.Missing("Cliente no encontrado");
        return c;
    }

    private Order order(String id) {
        Order o = id.matches("\\d+") ? orders.get(Integer.valueOf(id)) : null;
        if (o == null) throw new ShopServer.Missing("Pedido no encontrado");
        return o;
    }

    private Employee employee(String id) {
        for (Employee e : data.employees) {
            if (e.id.equals(id)) return e;
        }
        throw new ShopServer.Missing("Repartidor no encontrado");
    }

    private Branch findBranch(String id) {
        for (Branch b : data.branches) {
            if (b.id.equals(id)) return b;
        }
        return null;
    }

    Branch branch(String id) {
        Branch b = findBranch(id);
        if (b == null) throw new ShopServer.Missing("Local no encontrado");
        return b;
    }

    private Product product(int id) {
        for (Product p : data.products) {
            if (p.id_product == id) return p;
        }
        return null;
    }

    private Product pointsProduct() {
        for (Product p : data.products) {
            if (isPoints(p)) return p;
        }
        throw new IllegalStateException("data.json has no \"Puntos\" product");
    }

    private static boolean isPoints(Product p) {
        return "Puntos".equals(p.name_product);
    }

    private boolean open(Branch branch) {
        LocalTime time = LocalTime.now(zone);
        int now = time.getHour() * 60 + time.getMinute();
        int open = minutes(branch.open);
        int close = minutes(branch.close);
        return open <= close ? now >= open && now < close : now >= open || now < close;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private boolean inForce(String from, String to) {
        LocalDate today = LocalDate.now(zone);
        return !today.isBefore(LocalDate.parse(from)) && !today.isAfter(LocalDate.parse(to));
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Number number(JsonObject o, String key, Number fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsNumber() : fallback;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static Map<String, Object> registered(Integer id, String message) {
        return json("id_pedido", id, "user_message", message);
    }

    private static Map<String, Object> update(boolean updated, String message) {
        return json("updated", updated, "message", message);
    }

    private static Map<String, Object> deleted(String message) {
        return json("deleted", true, "merchant_message", message);
    }
}
