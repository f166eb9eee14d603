function switchShow(e) {
    $(e).siblings('.method').toggle();
    iceToggle($(e).children('.type'));
}

function show(e) {
    $.each(['Type', 'Path', 'Name', 'Info'], function (i, k) {
        $('#s' + k).text($(e).children('.m' + k).text());
    });
    var ul = $('#sPamera').empty();
    $.each($(e).attr('val').split(';'), function (i, p) {
        if (p) {
            ul.append($('<li>').text(p.endsWith(':') ? p.slice(0, -1) + '：数字' : p + '：字符串'));
        }
    });
}
